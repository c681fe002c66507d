// Stand-in for the maker's com.cs.util library: cached java.beans introspection.
package com.cs.util;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;

public class BeanInfoFactory {
	static HashMap<Class, BeanInfo> cache = new HashMap<Class, BeanInfo>();

	public static synchronized BeanInfo getBeanInfo(Class c) {
		BeanInfo bi = cache.get(c);
		if (bi == null) {
			try {
				bi = Introspector.getBeanInfo(c);
			} catch (IntrospectionException ex) {
				throw new RuntimeException(ex);
			}
			cache.put(c, bi);
		}
		return bi;
	}

	public static PropertyDescriptor[] getBeanProperties(Class c) {
		return getBeanInfo(c).getPropertyDescriptors();
	}
}
