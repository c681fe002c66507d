/*
 * Describes ButtonWrapper with a single "clicked" event and six properties.
 * createPropertyDescriptors turns each name into get/set accessors, or is/set when the getter is
 * missing, so ButtonWrapper must provide those methods.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ButtonWrapperBeanInfo extends CSBeanInfo {
    private static final Class classButtonWrapper = ButtonWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classButtonWrapper, new Object[] {
            "events", new Object[] {
                "clicked"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classButtonWrapper, new String[] {
            "background",
            "foreground",
            "text",
            "tabOrder",
            "image",
            "tooltip"
        });
    }
}
