/*
 * Supplies bean metadata for FrameWrapper: init and beforeShow events without an isContainer flag,
 * and the background, title, size and location properties that FrameWrapper forwards to its
 * JFrame.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class FrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     private final static Class classFrameWrapper = FrameWrapper.class;
    public BeanDescriptor getBeanDescriptor(){
        return createBeanDescriptor(classFrameWrapper,new Object[]{"events",new Object[]{"init","beforeShow"}});
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        return createPropertyDescriptors(classFrameWrapper,new String[]{"background","title","size","location",});
    }
}
