package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MainMenuWrapperBeanInfo extends CSBeanInfo {
    /**
     * Resolved by name when this class initializes. A missing class surfaces as
     * NoClassDefFoundError.
     */
    private static final Class classMainMenuWrapper = MainMenuWrapperBeanInfo.cachedMainMenuWrapperClass == null ? (cachedMainMenuWrapperClass = classForName("com.cs.uid.renderer.java.components.MainMenuWrapper")) : MainMenuWrapperBeanInfo.cachedMainMenuWrapperClass;

    static Class cachedMainMenuWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classMainMenuWrapper, null);
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // An empty array: the main menu exposes no editable properties.
        return new PropertyDescriptor[] {
        };
    }

    /**
     * ClassNotFoundException is checked, so it is rethrown as an Error with the cause attached.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
