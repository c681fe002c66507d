// Stand-in for the maker's com.cs.uid library: one <component> of a UI definition.
package com.cs.uid;

public interface IUIComponent {
	String getID();

	String getClazz();

	int getChildCount();

	IUIComponent getChild(int i);

	/** The component's properties, in file order. */
	UIDefinition.Properties getProperties();

	int getEventCount();

	/** The i-th <event>: getName() and getHandler(). */
	UIDefinition.Item getEvent(int i);
}
