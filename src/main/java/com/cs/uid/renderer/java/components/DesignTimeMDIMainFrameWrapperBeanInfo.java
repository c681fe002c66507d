package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeMDIMainFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    /**
     * Resolved once at class initialization, because the cache field is always null at this point.
     */
    private final static Class classDesignTimeMDIMainFrameWrapper = (DesignTimeMDIMainFrameWrapperBeanInfo.cachedDesignTimeMDIMainFrameWrapperClass != null) ? DesignTimeMDIMainFrameWrapperBeanInfo.cachedDesignTimeMDIMainFrameWrapperClass : (cachedDesignTimeMDIMainFrameWrapperClass = classForName("com.cs.uid.renderer.java.components.DesignTimeMDIMainFrameWrapper"));
    static Class cachedDesignTimeMDIMainFrameWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        // There is no "isContainer" entry here, unlike the child frame's descriptor.
        BeanDescriptor beanDescriptor = createBeanDescriptor(classDesignTimeMDIMainFrameWrapper, new Object[]{"events", new Object[]{"init"}});
        return beanDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(classDesignTimeMDIMainFrameWrapper, new String[]{"size", "location", "childURI", "untitledName", "docTypeDescription", "extension", "filterDescription", "applicationName"});
        return pds;
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, keeping it as the cause, so it can
     * escape a static initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError cnfe = new NoClassDefFoundError();
            throw (NoClassDefFoundError) cnfe.initCause(e);
        }
    }
}
