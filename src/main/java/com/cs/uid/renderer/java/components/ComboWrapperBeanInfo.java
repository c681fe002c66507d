package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ComboWrapperBeanInfo extends CSBeanInfo {
    /**
     * The cache field is still null here, so the ComboWrapper class is loaded exactly once during
     * initialization.
     */
    private static final Class classComboWrapper = ComboWrapperBeanInfo.cachedComboWrapperClass == null ?  (ComboWrapperBeanInfo.cachedComboWrapperClass = ComboWrapperBeanInfo.loadClass("com.cs.uid.renderer.java.components.ComboWrapper")) : ComboWrapperBeanInfo.cachedComboWrapperClass;
    static Class cachedComboWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classComboWrapper, new Object[] {
            "events", new Object[] {
                "selChanged"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // "lookupDataSource" maps to get/setLookupDataSource, which only store the value at design
        // time.
        return createPropertyDescriptors(classComboWrapper, new String[] {
            "background",
            "foreground",
            "editable",
            "tabOrder",
            "lookupDataSource"
        });
    }

    static Class loadClass(String className) {
        try {
            return (Class<?>)(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError with the cause attached; the null
            // return is unreachable.
            ComboWrapperBeanInfo.sneakyThrow((new NoClassDefFoundError()).initCause(e));
            return null;
        }
        catch (Throwable x) {
            throw ComboWrapperBeanInfo.sneakyThrow(x);
        }
    }
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
