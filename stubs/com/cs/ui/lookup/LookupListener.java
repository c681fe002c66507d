// Stand-in for the maker's com.cs.ui.lookup library: hears entries chosen in a LookupEditPanel.
package com.cs.ui.lookup;

import java.util.EventListener;

public interface LookupListener extends EventListener {
    void valueSelectedFromLookup(LookupEvent e);
}
