package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;

import java.awt.Color;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Wraps a single-selection JList inside a JScrollPane (the wrapped component). Scripts fill it
 * with add, item, remove, clear and getCount, as with ComboWrapper. Each settled change of the
 * selection fires a "selChanged" UI event.
 */
public class ListBoxWrapper extends ControlWrapper implements ListSelectionListener {
    DefaultListModel model = new DefaultListModel();
    JList list = new JList(model);
    private int tabOrder = 0;

    public ListBoxWrapper() {
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.addListSelectionListener(this);
        c = new JScrollPane(list);
    }

    /**
     * Selects the item equal to s; a text not in the list clears the selection.
     */
    public void setText(String s) {
        if (model.indexOf(s) == -1)
            list.clearSelection();
        list.setSelectedValue(s, true);
    }

    public String getText() {
        // Null when nothing is selected
        return list.getSelectedValue() == null ? null : list.getSelectedValue().toString();
    }

    public int getCount() {
        return model.getSize();
    }

    public void add(String s) {
        model.addElement(s);
    }

    public String item(int index) {
        return model.getElementAt(index).toString();
    }

    public void remove(int index) {
        model.removeElementAt(index);
    }

    public void clear() {
        model.removeAllElements();
    }

    public void setBackground(Color color) {
        list.setBackground(color);
    }

    public Color getBackground() {
        return list.getBackground();
    }

    public void setForeground(Color color) {
        list.setForeground(color);
    }

    public Color getForeground() {
        return list.getForeground();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    /**
     * The focus goes to the list, not to its scroll pane.
     */
    public void focus() {
        super.focus();
        list.requestFocus();
    }

    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting())
            fireUIEvent("selChanged", new SelChangedEvent(this));
    }
}
