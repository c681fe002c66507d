package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class BeanWrapperBeanInfo extends CSBeanInfo {
    /**
     * The cache field below has no initializer, so it is still null here, and loadClass runs once
     * during class initialization.
     */
    private static final Class classBeanWrapper = BeanWrapperBeanInfo.cachedBeanWrapperClass == null ?  (BeanWrapperBeanInfo.cachedBeanWrapperClass = BeanWrapperBeanInfo.loadClass("com.cs.uid.renderer.java.components.BeanWrapper")) : BeanWrapperBeanInfo.cachedBeanWrapperClass;
    static Class cachedBeanWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        // Marks the bean as a container and declares "init" as its only event.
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

    /**
     * A missing class surfaces as NoClassDefFoundError with the original cause; the return null is
     * never reached.
     */
    static Class loadClass(String className) {
        try {
            return (Class<?>)(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            BeanWrapperBeanInfo.sneakyThrow((new NoClassDefFoundError()).initCause(e));
            return null;
        }
        catch (Throwable x) {
            throw BeanWrapperBeanInfo.sneakyThrow(x);
        }
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
