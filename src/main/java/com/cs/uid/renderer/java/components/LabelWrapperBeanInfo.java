/*
 * Supplies bean metadata for LabelWrapper with a plain descriptor and five properties, and
 * attaches an enumerationValues list to the alignment property.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import javax.swing.SwingConstants;

public class LabelWrapperBeanInfo extends com.cs.uid.renderer.java.components.CSBeanInfo {
    
     private final static Class classLabelWrapper = LabelWrapper.class;
    public BeanDescriptor getBeanDescriptor(){
        return createBeanDescriptor(classLabelWrapper,null);
    }

    public PropertyDescriptor[] getPropertyDescriptors(){
        // Triples of display name, SwingConstants value and initialization string, one for each
        // alignment choice.
        Object[] alignmentValues  = new Object[]{"left",new Integer(SwingConstants.LEFT),"left","center",new Integer(SwingConstants.CENTER),"center","right",new Integer(SwingConstants.RIGHT),"right"};
        PropertyDescriptor[] pds = createPropertyDescriptors(classLabelWrapper,new String[]{"text","foreground","font","alignment","image"});
        // Index 3 assumes the descriptors come back in the order of the name array, where
        // alignment is fourth.
        pds[3].setValue("enumerationValues",alignmentValues);
        
        return pds;
    }
}
