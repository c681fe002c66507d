/*
 * Describes PanelWrapper as a bean marked as a container, exposing title and background
 * properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PanelWrapperBeanInfo extends CSBeanInfo {
    private static final Class classPanelWrapper = PanelWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        // The container flag is given as the key "isContainer" followed by Boolean.TRUE.
        return createBeanDescriptor(classPanelWrapper, new Object[] {
        "isContainer", Boolean.TRUE
    });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classPanelWrapper, new String[] {
        "title", "background"
    });
    }
}
