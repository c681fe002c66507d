/*
 * Supplies bean metadata for EditWrapper: the descriptor declares the updated and dataChanged
 * events that EditWrapper fires, and ten properties are exposed, with format parsed from its
 * string by EditWrapper.convertPropertyValue.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EditWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     private final static Class classEditWrapper = EditWrapper.class;

    public BeanDescriptor getBeanDescriptor(){
        return createBeanDescriptor(classEditWrapper,new Object[]{"events",new Object[]{"updated","dataChanged"}});
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        return createPropertyDescriptors(classEditWrapper,new String[]{"text","format","background","foreground","font","readOnly","required","jumpWhenFilled","tabOrder","tooltip"});
    }
}
