/*
 * Describes the scroll pane wrapper to the bean framework as a container.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class ScrollPaneWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classScrollPaneWrapper = ScrollPaneWrapper.class;

	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classScrollPaneWrapper, new Object [] {"isContainer", Boolean.TRUE});
	}

 	public PropertyDescriptor [] getPropertyDescriptors()
 	{
 		// An empty array rather than null, so the pane offers no editable properties.
 		return new PropertyDescriptor [0];
 	}
}
