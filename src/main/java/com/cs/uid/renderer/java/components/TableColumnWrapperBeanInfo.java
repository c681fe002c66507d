/*
 * Describes the table column wrapper as a plain bean with no descriptor attributes and five
 * editable properties: headerText, width, type, readOnly and groupHeaderText.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class TableColumnWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classTableColumnWrapper = TableColumnWrapper.class;

	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classTableColumnWrapper, null);
	}

	public PropertyDescriptor [] getPropertyDescriptors()
	{
		return createPropertyDescriptors(classTableColumnWrapper, new String [] {"headerText", "width", "type", "readOnly", "groupHeaderText"});
	}
}
