package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ButtonWrapperBeanInfo extends CSBeanInfo {
    /**
     * The cache field is still null when this runs, so the class is always loaded here once.
     */
    private static final Class classButtonWrapper = ButtonWrapperBeanInfo.cachedButtonWrapperClass == null ?  (ButtonWrapperBeanInfo.cachedButtonWrapperClass = ButtonWrapperBeanInfo.loadClass("com.cs.uid.renderer.java.components.ButtonWrapper")) : ButtonWrapperBeanInfo.cachedButtonWrapperClass;
    static Class cachedButtonWrapperClass;

    public BeanDescriptor getBeanDescriptor() {
        return createBeanDescriptor(classButtonWrapper, new Object[] {
            "events", new Object[] {
                "clicked"
            }
        });
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        // Each name needs a get/set pair on ButtonWrapper, or is/set for a boolean. For example,
        // "tooltip" maps to getTooltip and setTooltip.
        return createPropertyDescriptors(classButtonWrapper, new String[] {
            "background",
            "foreground",
            "text",
            "tabOrder",
            "image",
            "tooltip"
        });
    }

    static Class loadClass(String className) {
        try {
            return (Class<?>)(Class.forName(className));
        }
        catch (ClassNotFoundException e) {
            ButtonWrapperBeanInfo.sneakyThrow((new NoClassDefFoundError()).initCause(e));
            return null;
        }
        catch (Throwable x) {
            throw ButtonWrapperBeanInfo.sneakyThrow(x);
        }
    }
    /**
     * The cast to a generic type is erased, so a checked Throwable is thrown without being
     * declared. The RuntimeException return type lets callers write return.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T)t;
    }
}
