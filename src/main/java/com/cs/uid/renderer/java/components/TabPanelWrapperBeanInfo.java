/*
 * Describes the tab panel wrapper as a container that raises selChanged events and has the
 * properties selectedIndex and tabPlacement.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

import javax.swing.SwingConstants;

public class TabPanelWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classTabPanelWrapper = TabPanelWrapper.class;
	
	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classTabPanelWrapper, new Object [] {"isContainer", Boolean.TRUE, "events", new Object [] {"selChanged"} });
	}
	
 	public PropertyDescriptor [] getPropertyDescriptors()
 	{
 		// Triples in the JavaBeans enumerationValues form: display name, stored SwingConstants
 		// value, then the text used to write that value.
 		Object [] tabPlacement = new Object [] {"top", new Integer(SwingConstants.TOP), "top", 
			"left", new Integer(SwingConstants.LEFT), "left",
			"right", new Integer(SwingConstants.RIGHT), "right",
			"bottom", new Integer(SwingConstants.BOTTOM), "bottom"};
 		PropertyDescriptor [] pds = createPropertyDescriptors(classTabPanelWrapper, new String [] {"selectedIndex", "tabPlacement"});
 		// Index 1 is tabPlacement only if the descriptors come back in the same order as the names
 		// passed in.
 		pds[1].setValue("enumerationValues", tabPlacement);
 		return pds;
 	}
}
