// Stand-in for the maker's com.cs.ui library: the list model of a CSComboBox (addElement, removeElementAt,
// removeAllElements, getSize, getElementAt, selection), as Swing's default combo box model does it.
package com.cs.ui;

import javax.swing.DefaultComboBoxModel;

public class ComboBoxModel extends DefaultComboBoxModel<Object> {
}
