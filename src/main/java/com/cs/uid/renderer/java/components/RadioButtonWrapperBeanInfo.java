/*
 * Describes RadioButtonWrapper as a bean that raises stateChanged events and exposes text, value,
 * selected, foreground and tabOrder properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadioButtonWrapperBeanInfo extends CSBeanInfo {
    private static final Class classRadioButtonWrapper = RadioButtonWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        // The event list holds a single name, "stateChanged", given after the events key.
        return createBeanDescriptor(classRadioButtonWrapper, new Object[] {
        "events", new Object[] {
        "stateChanged"
        }
    });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classRadioButtonWrapper, new String[] {
        "text", "value", "selected", "foreground", "tabOrder"
    });
    }
}
