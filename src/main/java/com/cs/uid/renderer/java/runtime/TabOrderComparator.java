/*
 * Sorts UI components ascending by their tabOrder property parsed as an int; a value that is not a
 * decimal int throws NumberFormatException.
 */
package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIComponent;

import java.util.Comparator;

/**
 * Orders UI components by their integer "tabOrder" property.
 */
public class TabOrderComparator implements Comparator {
	public int compare(Object a, Object b) {
		return Integer.compare(tabOrder(a), tabOrder(b));
	}

	static int tabOrder(Object c) {
		return Integer.parseInt(((IUIComponent) c).getProperties().getProperty("tabOrder").getValue());
	}
}
