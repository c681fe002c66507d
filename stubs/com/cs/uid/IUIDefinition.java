// Stand-in for the maker's com.cs.uid library: a UI definition read from a UI XML file.
package com.cs.uid;

public interface IUIDefinition {
	UIDefinition.Interface getInterface();

	UIDefinition.BeanInfo getBeanInfo();
}
