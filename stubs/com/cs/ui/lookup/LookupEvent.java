// Stand-in for the maker's com.cs.ui.lookup library: tells that an entry was chosen in a LookupEditPanel
// (the source; its getSelected() is the entry).
package com.cs.ui.lookup;

import java.util.EventObject;

public class LookupEvent extends EventObject {
    public LookupEvent(Object source) {
        super(source);
    }
}
