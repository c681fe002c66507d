package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeMDIChildFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    /**
     * Runs during class initialization. A missing wrapper class throws NoClassDefFoundError and
     * leaves this BeanInfo class unusable.
     */
    private final static Class classDesignTimeMDIChildFrameWrapper = (DesignTimeMDIChildFrameWrapperBeanInfo.cachedDesignTimeMDIChildFrameWrapperClass != null) ? DesignTimeMDIChildFrameWrapperBeanInfo.cachedDesignTimeMDIChildFrameWrapperClass : (cachedDesignTimeMDIChildFrameWrapperClass = classForName("com.cs.uid.renderer.java.components.DesignTimeMDIChildFrameWrapper"));
    static Class cachedDesignTimeMDIChildFrameWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        // Unlike the plain design-time frame, only "init" is listed here, not "beforeShow".
        BeanDescriptor beanDescriptor = createBeanDescriptor(classDesignTimeMDIChildFrameWrapper, new Object[]{"isContainer", Boolean.TRUE, "events", new Object[]{"init"}});
        return beanDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor[] pds = createPropertyDescriptors(classDesignTimeMDIChildFrameWrapper, new String[]{"background", "size"});
        return pds;
    }

    /**
     * Static initializers cannot throw checked exceptions, so the ClassNotFoundException is
     * wrapped in an Error and kept as the cause.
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
