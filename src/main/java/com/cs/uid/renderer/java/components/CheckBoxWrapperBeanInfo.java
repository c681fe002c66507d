/*
 * Describes CheckBoxWrapper with a "stateChanged" event and four properties. A name such as
 * "selected" resolves to getSelected/setSelected, or to isSelected/setSelected when the getter is
 * missing.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CheckBoxWrapperBeanInfo extends CSBeanInfo {
    private static final Class classCheckBoxWrapper = CheckBoxWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classCheckBoxWrapper, new Object[] {
            "events", new Object[] {
                "stateChanged"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classCheckBoxWrapper, new String[] {
            "selected",
            "foreground",
            "text",
            "tabOrder"
        });
    }
}
