/*
 * Describes MainMenuWrapper as a bean with no options and no exposed properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MainMenuWrapperBeanInfo extends CSBeanInfo {
    private static final Class classMainMenuWrapper = MainMenuWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classMainMenuWrapper, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // The empty array means no properties are offered for editing.
        return new PropertyDescriptor[] {
        };
    }
}
