// Stand-in for the maker's com.cs.ui library: a combo box on a com.cs.ui.ComboBoxModel whose entries can
// come from a lookup data source (one item per entry: its code).
package com.cs.ui;

import com.cs.ui.lookup.LookupData;
import com.cs.ui.lookup.LookupDataSource;

import javax.swing.JComboBox;

public class CSComboBox extends JComboBox<Object> {
    LookupDataSource lookupDataSource;

    public CSComboBox() {
        super(new ComboBoxModel());
    }

    public LookupDataSource getLookupDataSource() {
        return lookupDataSource;
    }

    /** Replaces the items by the codes of the data source's entries. */
    public void setLookupDataSource(LookupDataSource lds) {
        lookupDataSource = lds;
        ComboBoxModel m = (ComboBoxModel) getModel();
        m.removeAllElements();
        if (lds != null) {
            for (LookupData ld : lds.getLookupList()) {
                m.addElement(ld.getCode());
            }
        }
    }
}
