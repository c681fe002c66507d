/*
 * Describes ListBoxWrapper through CSBeanInfo's helpers: the bean descriptor gets an "events"
 * entry naming the single event selChanged, and four properties are exposed: text, background,
 * foreground and tabOrder.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * ListBoxWrapper的信息
 */
public class ListBoxWrapperBeanInfo extends CSBeanInfo {

	private static final Class classListBoxWrapper = ListBoxWrapper.class;
	
	public BeanDescriptor getBeanDescriptor() {
		return createBeanDescriptor(classListBoxWrapper,  new Object[] { "events", new Object[] { "selChanged" } });
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		return createPropertyDescriptors(classListBoxWrapper,  new String[] { "text", "background", "foreground", "tabOrder" });
	}
}
