/*
 * Wraps a non-editable CSComboBox as a script-facing control. Item list operations go to the
 * combo's model, captured once in the constructor, while selection, text and colours go to the
 * combo itself. The wrapper listens for the combo's action events and turns each one into a
 * "selChanged" UI event. A lookup data source is adjusted and applied to the combo at run time.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.CSComboBox;
import com.cs.ui.ComboBoxModel;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.uid.renderer.java.components.event.SelChangedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;

public class ComboWrapper extends ControlWrapper implements ActionListener {
    ComboBoxModel cbm = null;
    private int tabOrder = 0;
    SelChangedEvent selChangedEvent = null;

    LookupDataSource lds; //Used in DesignTime

    public ComboWrapper() {
        c = new CSComboBox();
        // The cast requires CSComboBox's model to be a com.cs.ui.ComboBoxModel; cbm then serves
        // getCount, add, item, remove and clear.
        cbm = (ComboBoxModel)((JComboBox)c).getModel();
        JComboBox cmb = (JComboBox)c;
        cmb.setEditable(false);
        // Registering this wrapper sends combo actions to actionPerformed, which fires selChanged.
        cmb.addActionListener(this);
    }

    public void setText(String s) {
        ((JComboBox)c).setSelectedItem(s);
    }

    public String getText() {
        // Returns null when nothing is selected, otherwise the selected item's toString.
        return ((JComboBox)c).getSelectedItem() == null? null : ((JComboBox)c).getSelectedItem().toString();
    }

    public Object getSelectedItem() {
        return ((JComboBox)c).getSelectedItem();
    }

    public void setSelectedItem(Object item) {
        ((JComboBox)c).setSelectedItem(item);
    }

    // At design time the data source is only kept, not applied to the combo box
    public LookupDataSource getLookupDataSource() {
        if (UIRunTime.isDesignTime())
            return lds;

        return ((CSComboBox)c).getLookupDataSource();
    }

    public void setLookupDataSource(LookupDataSource lds) {
        if (UIRunTime.isDesignTime())
            this.lds = lds;
        else
            ((CSComboBox)c).setLookupDataSource(Util.adjustLookupDataSource(lds));
    }

    public int getSelectedIndex() {
        return ((JComboBox)c).getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        ((JComboBox)c).setSelectedIndex(index);
    }

    public void setTabOrder(int tabOrder) {
        // The value is only stored; nothing in this class applies it to focus order.
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    public int getCount() {
        return cbm.getSize();
    }

    public void add(String s) {
        cbm.addElement(s);
    }

    public String item(int index) {
        // index must lie in 0..getCount()-1.
        return cbm.getElementAt(index).toString();
    }

    public void remove(int index) {
        cbm.removeElementAt(index);
    }

    public void clear() {
        cbm.removeAllElements();
    }

    public void setEditable(boolean bEditable) {
        ((JComboBox)c).setEditable(bEditable);
    }

    public boolean isEditable() {
        return ((JComboBox)c).isEditable();
    }

    public void setBackground(Color color) {
        ((JComponent)c).setBackground(color);
    }

    public Color getBackground() {
        return ((JComponent)c).getBackground();
    }

    public void setForeground(Color color) {
        ((JComponent)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JComponent)c).getForeground();
    }

    public void actionPerformed(ActionEvent e) {
        fireSelChanged();
    }

    void fireSelChanged() {
        // One SelChangedEvent is created on first use and reused, so every notification passes the
        // same object.
        if (selChangedEvent == null)
            selChangedEvent = new SelChangedEvent(this);

        fireUIEvent("selChanged", selChangedEvent);
    }

    public Object convertPropertyValue(String name, String propertyValue) {
        // LookupDataSource values are parsed from their string form
        Class type = getPropertyType(name);
        // Identity check against the exact LookupDataSource class. Subclass types fall through to
        // the superclass conversion.
        if (type == LookupDataSource.class)
            return LookupDataSource.getLookupDataSourceFromString(propertyValue);
        else
            return super.convertPropertyValue(name, propertyValue);
    }
}
