// Stand-in for the maker's com.cs.uid library: a named value of a UI definition.
package com.cs.uid;

public interface IUIProperty {
	String getName();

	String getValue();
}
