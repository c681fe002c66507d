package com.cs.uid.renderer.java.components;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

/**
 * BeanInfo for ComponentWrapper.
 */

public class ComponentWrapperBeanInfo extends CSBeanInfo {
	
	private static final Class classComponentWrapper = ComponentWrapper.class;
	
	/** Gets the bean's <code>BeanDescriptor</code>.
	* 
	* @return BeanDescriptor describing this bean.
	*/

	public BeanDescriptor getBeanDescriptor() {
		// No extra attributes are passed, unlike the DesignTime BeanInfos that set isContainer.
		return createBeanDescriptor(classComponentWrapper, null);
	}

   /**
	* Gets the bean's <code>PropertyDescriptor</code>s.
	*  
	* @return An empty array; ComponentWrapper exposes no editable properties.
	*/
	
	public PropertyDescriptor[] getPropertyDescriptors() {
			// A new empty array on each call. No properties are listed for ComponentWrapper.
			return new PropertyDescriptor[]{};
	}

	


}
