/*
 * Describes ComboWrapper with a "selChanged" event, which ComboWrapper fires on each combo action,
 * and five properties. "editable" can resolve through the isEditable fallback.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ComboWrapperBeanInfo extends CSBeanInfo {
    private static final Class classComboWrapper = ComboWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classComboWrapper, new Object[] {
            "events", new Object[] {
                "selChanged"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classComboWrapper, new String[] {
            "background",
            "foreground",
            "editable",
            "tabOrder",
            "lookupDataSource"
        });
    }
}
