/*
 * Describes MenuItemWrapper as a bean that raises a "clicked" event and exposes its text and
 * mnemonic properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class MenuItemWrapperBeanInfo extends CSBeanInfo {
    private static final Class classMenuItemWrapper = MenuItemWrapper.class;


    public BeanDescriptor getBeanDescriptor() {
        // "clicked" is the event name MenuItemWrapper.actionPerformed fires, given as a list after
        // the events key.
        return createBeanDescriptor(classMenuItemWrapper, new Object[] {
        "events", new Object[] {
        "clicked"
        }
    });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classMenuItemWrapper, new String[] {
        "text","mnemonic"
    });
    }
}
