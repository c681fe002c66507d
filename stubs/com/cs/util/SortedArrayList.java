// Stand-in for the maker's com.cs.util library: a list kept sorted by a Comparator.
package com.cs.util;

import java.util.ArrayList;
import java.util.Comparator;

public class SortedArrayList extends ArrayList {
	Comparator comparator;

	public SortedArrayList(Comparator comparator) {
		this.comparator = comparator;
	}

	/** Inserts o after every element that does not sort after it, so equal keys keep their order. */
	public boolean add(Object o) {
		int i = size();
		while (i > 0 && comparator.compare(get(i - 1), o) > 0)
			i--;
		super.add(i, o);
		return true;
	}
}
