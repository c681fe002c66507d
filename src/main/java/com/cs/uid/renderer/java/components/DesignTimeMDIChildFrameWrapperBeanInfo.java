/*
 * Supplies bean metadata for DesignTimeMDIChildFrameWrapper through the CSBeanInfo helpers: the
 * descriptor flags it as a container with a single init event, and only background and size are
 * exposed as properties.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeMDIChildFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    private final static Class classDesignTimeMDIChildFrameWrapper = DesignTimeMDIChildFrameWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classDesignTimeMDIChildFrameWrapper, new Object[]{"isContainer", Boolean.TRUE, "events", new Object[]{"init"}});
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classDesignTimeMDIChildFrameWrapper, new String[]{"background", "size"});
    }
}
