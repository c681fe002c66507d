/*
 * Describes DesignTimeDialogWrapper for introspection: a container with init and beforeShow events
 * and five properties, title, size, location, modal and background.
 */
package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for DesignTimeDialogWrapper
 */

public class DesignTimeDialogWrapperBeanInfo extends CSBeanInfo {
	private static final Class classDesignTimeDialogWrapper = DesignTimeDialogWrapper.class;
	
	public BeanDescriptor getBeanDescriptor() {
			// ComponentWrapper.isContainer turns the name Dialog into this class, so this flag
			// makes dialogs report as containers.
			return createBeanDescriptor(classDesignTimeDialogWrapper, new Object[] {
				"isContainer", Boolean.TRUE,
				"events", new Object[] { "init", "beforeShow" }
				});
		}
	
		public PropertyDescriptor[] getPropertyDescriptors() {
			return createPropertyDescriptors(classDesignTimeDialogWrapper, new String[] {
					"title",  
				"size",
				"location",
				"modal",
				"background" 
			});		
		}	
}
