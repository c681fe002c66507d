package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class EditWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     /**
      * Resolved during class initialization, because the cache field is always null at that
      * moment.
      */
     private final static Class classEditWrapper = (EditWrapperBeanInfo.cachedEditWrapperClass != null)? EditWrapperBeanInfo.cachedEditWrapperClass:(cachedEditWrapperClass = classForName("com.cs.uid.renderer.java.components.EditWrapper"));
     static Class cachedEditWrapperClass;

    public BeanDescriptor getBeanDescriptor(){
        // These event names match the ones EditWrapper fires.
        BeanDescriptor beanDescriptor = createBeanDescriptor(classEditWrapper,new Object[]{"events",new Object[]{"updated","dataChanged"}});
        return beanDescriptor;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        PropertyDescriptor[] pds = createPropertyDescriptors(classEditWrapper,new String[]{"text","format","background","foreground","font","readOnly","required","jumpWhenFilled","tabOrder","tooltip"});
        return pds;
    }
    
    /**
     * An unchecked Error lets a static initializer call this. The ClassNotFoundException is kept
     * as the cause.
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
