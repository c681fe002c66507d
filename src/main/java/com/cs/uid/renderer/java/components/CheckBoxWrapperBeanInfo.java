package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class CheckBoxWrapperBeanInfo extends CSBeanInfo {
    /**
     * The cache field is still null at this point, so loadClass always runs once during class
     * initialization.
     */
    private static final Class classCheckBoxWrapper = CheckBoxWrapperBeanInfo.cachedCheckBoxWrapperClass == null ?  (CheckBoxWrapperBeanInfo.cachedCheckBoxWrapperClass = CheckBoxWrapperBeanInfo.loadClass("com.cs.uid.renderer.java.components.CheckBoxWrapper")) : CheckBoxWrapperBeanInfo.cachedCheckBoxWrapperClass;
    static Class cachedCheckBoxWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classCheckBoxWrapper, new Object[] {
            "events", new Object[] {
                "stateChanged"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // If CheckBoxWrapper has no getSelected, "selected" resolves through the is/set fallback
        // in createPropertyDescriptors.
        return createPropertyDescriptors(classCheckBoxWrapper, new String[] {
            "selected",
            "foreground",
            "text",
            "tabOrder"
        });
    }

    static Class loadClass(String className) {
        try {
            return (Class<?>)(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            // Wrapping in NoClassDefFoundError keeps the original ClassNotFoundException as the
            // cause.
            CheckBoxWrapperBeanInfo.sneakyThrow((new NoClassDefFoundError()).initCause(e));
            return null;
        }
        catch (Throwable x) {
            throw CheckBoxWrapperBeanInfo.sneakyThrow(x);
        }
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
