package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * 包装类信息
 */
public class LookupEditWrapperBeanInfo extends CSBeanInfo {

	private static final Class classLookupEditWrapper = LookupEditWrapper.class;
	
	public BeanDescriptor getBeanDescriptor() {
		// Declares updated and dataChanged, the two names LookupEditWrapper passes to fireUIEvent.
		// Renaming an event means changing both places.
		return createBeanDescriptor(classLookupEditWrapper,  new Object[] { "events", new Object[] { "updated", "dataChanged" } });
	}
	public PropertyDescriptor[] getPropertyDescriptors() {
		return createPropertyDescriptors(classLookupEditWrapper,  new String[] {
				"text", "format",  "background",  "foreground",  "font", "readOnly", "required",  "jumpWhenFilled",  "tabOrder", "lookupDataSource", "lookupDialogTitle"
		});
	}
}
