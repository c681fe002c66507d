package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadioButtonWrapperBeanInfo extends CSBeanInfo {
    private static final Class classRadioButtonWrapper = RadioButtonWrapperBeanInfo.cachedRadioButtonWrapperClass == null ? (cachedRadioButtonWrapperClass = classForName("com.cs.uid.renderer.java.components.RadioButtonWrapper")) : RadioButtonWrapperBeanInfo.cachedRadioButtonWrapperClass;

    static Class cachedRadioButtonWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        // "stateChanged" is the only event declared, and its name must match what the wrapper
        // fires.
        return createBeanDescriptor(classRadioButtonWrapper, new Object[] {
        "events", new Object[] {
        "stateChanged"
        }
    });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // The names must match getter and setter pairs on RadioButtonWrapper.
        return createPropertyDescriptors(classRadioButtonWrapper, new String[] {
        "text", "value", "selected", "foreground", "tabOrder"
    });
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
