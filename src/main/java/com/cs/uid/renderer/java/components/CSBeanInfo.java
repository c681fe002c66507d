/*
 * Base for the BeanInfo classes of the wrapper components. A subclass supplies getBeanDescriptor
 * through createBeanDescriptor, passing attributes as alternating keys and values, and
 * getPropertyDescriptors through createPropertyDescriptors, passing property names only.
 * getAdditionalBeanInfo then introspects the described class's superclass, so inherited properties
 * are reported alongside the listed ones. No icons are provided and the default property index is
 * 0.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public abstract class CSBeanInfo extends SimpleBeanInfo {
    /**
     * Create an Beandescriptor instance according to extented attributes
     */
    public BeanDescriptor createBeanDescriptor(Class beanClass, Object[] objects) {
        Class customizerClass = null;
        if (objects != null) {
            // objects is a flat key/value list of even length, such as {"isContainer", TRUE,
            // "events", {...}}. This first pass only picks out a "customizerClass" value for the
            // constructor.
            for (int i = 0; i < objects.length; i += 2) {
                if ("customizerClass".equals(objects[i])) {
                    customizerClass = (Class)objects[i + 1];
                    break;
                }
            }
        }

        // customiserClass may be null
        BeanDescriptor descriptor = new BeanDescriptor(beanClass, customizerClass);

        if (objects != null) {
            // Every pair, customizerClass included, is stored as a named descriptor attribute, so
            // descriptor.getValue("events") returns the nested array.
            for (int i = 0; i < objects.length; i += 2) {
                String key = (String)objects[i];
                Object value = objects[i + 1];
                descriptor.setValue(key, value);
            }
        }

        return descriptor;
    }


    /**
     * By default we return 0.
     */
    public int getDefaultPropertyIndex() {
        return 0;
    }


    /**
     * By default we return null.
     */
    public Image getIcon(int iconKind) {
        return null;
    }


    /**
     * Returns the introspected info of the bean class's superclass as additional info.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
        BeanInfo beaninfo = null;
        // Uses the subclass's getBeanDescriptor, so the result describes the superclass of
        // whichever bean class the subclass names. An IntrospectionException is swallowed and
        // gives null.
        Class superclass = getBeanDescriptor().getBeanClass().getSuperclass();

        try {
            beaninfo = Introspector.getBeanInfo(superclass);
        }
        catch (IntrospectionException e) {}
        if (beaninfo != null) {
            BeanInfo[] aBeanInfo = new BeanInfo[1];
            aBeanInfo[0] = beaninfo;
            return aBeanInfo;
        }

        return null;
    }

    /**
     * Upper-cases the first character only, so "tabOrder" becomes "TabOrder"; name must not be
     * empty.
     */
    static String capitalize(String name) {
        char[] chars = name.toCharArray();
        chars[0] = Character.toUpperCase(chars[0]);
        return new String(chars);
    }


    public static PropertyDescriptor[] createPropertyDescriptors(Class beanClass, String[] propertiesArray) {
        PropertyDescriptor[] pds = new PropertyDescriptor[propertiesArray.length];
        try {
            for (int i = 0; i < pds.length; i++) {
                String capitalizedName = capitalize(propertiesArray[i]);
                try {
                    // First tries getX/setX accessors; if introspection rejects them, it retries
                    // with isX/setX. For example, "editable" with no getEditable becomes
                    // isEditable/setEditable.
                    pds[i] = new PropertyDescriptor(propertiesArray[i],
                                                        beanClass,
                                                        "get" + capitalizedName,
                                                        "set" + capitalizedName);
                }
                catch (IntrospectionException e) {
                    pds[i] = new PropertyDescriptor(propertiesArray[i],
                                                        beanClass,
                                                        "is" + capitalizedName,
                                                        "set" + capitalizedName);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return pds;
    }

}
