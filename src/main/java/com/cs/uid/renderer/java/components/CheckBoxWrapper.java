package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.StateChangedEvent;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

/**
 * Wraps a JCheckBox and turns each change of its selection into a "stateChanged" UI event.
 */
public class CheckBoxWrapper extends ControlWrapper implements ItemListener {
    private int tabOrder = 0;

    public CheckBoxWrapper() {
        c = new JCheckBox();
        ((JCheckBox)c).addItemListener(this);
    }

    public void setSelected(boolean b) {
        ((JCheckBox)c).setSelected(b);
    }

    public boolean isSelected() {
        return ((JCheckBox)c).isSelected();
    }

    public void setText(String text) {
        ((JCheckBox)c).setText(text);
    }

    public String getText() {
        return ((JCheckBox)c).getText();
    }

    public void setForeground(Color color) {
        ((JCheckBox)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JCheckBox)c).getForeground();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    public void itemStateChanged(ItemEvent e) {
        fireUIEvent("stateChanged", new StateChangedEvent(this));
    }
}
