/*
 * Describes DesignTimeFrameWrapper to the bean layer: getBeanDescriptor marks it as a container
 * that fires init and beforeShow, and getPropertyDescriptors exposes title, size, location and
 * background through the CSBeanInfo helpers.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     private final static Class classDesignTimeFrameWrapper = DesignTimeFrameWrapper.class;
    public BeanDescriptor getBeanDescriptor(){
        return createBeanDescriptor(classDesignTimeFrameWrapper,new Object[]{"isContainer",Boolean.TRUE,"events",new Object[]{"init","beforeShow"}});
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        return createPropertyDescriptors(classDesignTimeFrameWrapper,new String[]{"title","size","location","background",});
    }
}
