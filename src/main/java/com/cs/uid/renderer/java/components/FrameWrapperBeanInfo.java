package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class FrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     /**
      * Looked up once while this class initializes, when the cache field is still null.
      */
     private final static Class classFrameWrapper = (FrameWrapperBeanInfo.cachedFrameWrapperClass != null)? FrameWrapperBeanInfo.cachedFrameWrapperClass:(cachedFrameWrapperClass = classForName("com.cs.uid.renderer.java.components.FrameWrapper"));
     static Class cachedFrameWrapperClass;
    public BeanDescriptor getBeanDescriptor(){
        // The array alternates a key and its value, listing the frame's "init" and "beforeShow"
        // events.
        BeanDescriptor beanDescriptor = createBeanDescriptor(classFrameWrapper,new Object[]{"events",new Object[]{"init","beforeShow"}});
        return beanDescriptor;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        PropertyDescriptor[] pds = createPropertyDescriptors(classFrameWrapper,new String[]{"background","title","size","location",});
        return pds;
    }
    
    /**
     * Converts the checked exception to an Error so field initializers can use it.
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
