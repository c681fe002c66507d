package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeFrameWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     /**
      * The cache field below is still null when this runs, so the class is looked up once, during
      * class initialization.
      */
     private final static Class classDesignTimeFrameWrapper = (DesignTimeFrameWrapperBeanInfo.cachedDesignTimeFrameWrapperClass != null)? DesignTimeFrameWrapperBeanInfo.cachedDesignTimeFrameWrapperClass:(cachedDesignTimeFrameWrapperClass = classForName("com.cs.uid.renderer.java.components.DesignTimeFrameWrapper"));
     static Class cachedDesignTimeFrameWrapperClass;
    public BeanDescriptor getBeanDescriptor(){
        // The array alternates a key and its value: the frame is marked as a container, and its
        // event names are listed.
        BeanDescriptor beanDescriptor = createBeanDescriptor(classDesignTimeFrameWrapper,new Object[]{"isContainer",Boolean.TRUE,"events",new Object[]{"init","beforeShow"}});
        return beanDescriptor;
    }
    
    public PropertyDescriptor[] getPropertyDescriptors(){
        PropertyDescriptor[] pds = createPropertyDescriptors(classDesignTimeFrameWrapper,new String[]{"title","size","location","background",});
        return pds;
    }
    
    /**
     * Rethrows as an Error, with the original as cause, so a static initializer may call this.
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
