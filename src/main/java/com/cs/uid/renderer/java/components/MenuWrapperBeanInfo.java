/*
 * Describes MenuWrapper as a bean with no options, exposing the text and mnemonic properties that
 * MenuWrapper reads and writes as strings.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MenuWrapperBeanInfo extends CSBeanInfo {
    private static final Class classMenuWrapper = MenuWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classMenuWrapper, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classMenuWrapper, new String[] {
        "text","mnemonic"
    });
    }
}
