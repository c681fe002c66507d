/*
 * Describes DesignTimeBeanWrapper to the bean introspector: a container with one event, init, and
 * four properties, background, size, enabled and visible.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class DesignTimeBeanWrapperBeanInfo extends CSBeanInfo {
	private static final Class classDesignTimeBeanWrapper = DesignTimeBeanWrapper.class;
	
	public BeanDescriptor getBeanDescriptor() {
		// ComponentWrapper.isContainer turns the class name Bean into this wrapper and reads this
		// isContainer flag to answer true.
		return createBeanDescriptor(classDesignTimeBeanWrapper, new Object[] {
			"isContainer", Boolean.TRUE,
			"events", new Object[] { "init" }
			});
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		return createPropertyDescriptors(classDesignTimeBeanWrapper, new String[] {
				"background",
				"size",
				"enabled",
				"visible"
		});		
	}

}
