/*
 * Supplies bean metadata for DesignTimeMDIMainFrameWrapper. Unlike the child frame, its descriptor
 * carries no isContainer flag, only an init event, and its property list adds document settings
 * such as childURI, extension and filterDescription to size and location.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeMDIMainFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    private final static Class classDesignTimeMDIMainFrameWrapper = DesignTimeMDIMainFrameWrapper.class;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classDesignTimeMDIMainFrameWrapper, new Object[]{"events", new Object[]{"init"}});
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        return createPropertyDescriptors(classDesignTimeMDIMainFrameWrapper, new String[]{"size", "location", "childURI", "untitledName", "docTypeDescription", "extension", "filterDescription", "applicationName"});
    }
}
