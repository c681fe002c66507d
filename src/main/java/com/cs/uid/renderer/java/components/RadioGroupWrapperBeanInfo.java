/*
 * Describes the radio group wrapper as a container that can raise selChanged events and that
 * exposes one property, value, backed by getValue and setValue.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class RadioGroupWrapperBeanInfo extends CSBeanInfo
{
	private static final Class classRadioGroupWrapper = RadioGroupWrapper.class;

	public BeanDescriptor getBeanDescriptor()
	{
		return createBeanDescriptor(classRadioGroupWrapper, new Object[] { "isContainer", Boolean.TRUE, "events", new Object[] { "selChanged" } });
	}

	public PropertyDescriptor[] getPropertyDescriptors()
	{
		return createPropertyDescriptors(classRadioGroupWrapper, new String[] { "value" });
	}
}
