package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DialogWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {

    /**
     * Looked up once when this class initializes. A failure surfaces as NoClassDefFoundError.
     */
    private final static Class classDialogWrapper = (DialogWrapperBeanInfo.cachedDialogWrapperClass != null)? DialogWrapperBeanInfo.cachedDialogWrapperClass:(cachedDialogWrapperClass = classForName("com.cs.uid.renderer.java.components.DialogWrapper"));
    static Class cachedDialogWrapperClass;

    public BeanDescriptor getBeanDescriptor(){
        // The array alternates a key and its value. The dialog exposes "init" and "beforeShow".
        BeanDescriptor beanDescriptor = createBeanDescriptor(classDialogWrapper,new Object[]{"events",new Object[]{"init","beforeShow"}});
        return beanDescriptor;
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        PropertyDescriptor[] pds = createPropertyDescriptors(classDialogWrapper,new String[]{"title","bounds","size","location","modal","background"});
        return pds;
    }
    
    /**
     * Unchecked, so the static field initializer above can call it.
     */
    static Class classForName(String name){
        try{
            return Class.forName(name);
        }catch(ClassNotFoundException e){
            NoClassDefFoundError cnfe = new NoClassDefFoundError();
            throw (NoClassDefFoundError) cnfe.initCause(e);
        }
    }    
}
