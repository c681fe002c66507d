/*
 * Describes BeanWrapper to bean introspection as a container with one event, "init", and one
 * property, "size", which resolves to getSize and setSize; inherited properties come through
 * getAdditionalBeanInfo.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BeanWrapperBeanInfo extends CSBeanInfo {
    private static final Class classBeanWrapper = BeanWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classBeanWrapper, new Object[] {
            "isContainer", Boolean.TRUE,
            "events", new Object[] {
                "init"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classBeanWrapper, new String[] {
            "size"
        });
    }
}
