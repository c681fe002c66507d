// Stand-in for the maker's com.cs.ui.lookup library: the entries of a lookup file, in file order.
package com.cs.ui.lookup;

import java.util.ArrayList;

public class LookupList extends ArrayList<LookupData> {
}
