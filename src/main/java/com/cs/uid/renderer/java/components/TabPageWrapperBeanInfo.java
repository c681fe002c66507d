/*
 * Describes the tab page wrapper as a container whose only exposed property is header.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TabPageWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classTabPageWrapper = TabPageWrapper.class;
	
	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classTabPageWrapper, new Object [] {"isContainer", Boolean.TRUE});
	}
	
 	public PropertyDescriptor [] getPropertyDescriptors()
 	{
 		return createPropertyDescriptors(classTabPageWrapper, new String [] {"header"});
 	}
}
