/*
 * Supplies bean metadata for DialogWrapper: init and beforeShow events with no isContainer entry,
 * and six properties, adding bounds and modal to title, size, location and background.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DialogWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    private final static Class classDialogWrapper = DialogWrapper.class;

    public BeanDescriptor getBeanDescriptor(){
        return createBeanDescriptor(classDialogWrapper,new Object[]{"events",new Object[]{"init","beforeShow"}});
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        return createPropertyDescriptors(classDialogWrapper,new String[]{"title","bounds","size","location","modal","background"});
    }
}
