/*
 * Describes PasswordWrapper as a bean with no options, exposing background, foreground and
 * tabOrder properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class PasswordWrapperBeanInfo extends CSBeanInfo {
    private static final Class classPasswordWrapper = PasswordWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classPasswordWrapper, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classPasswordWrapper, new String[] {
        "background", "foreground", "tabOrder"
    });
    }
}
