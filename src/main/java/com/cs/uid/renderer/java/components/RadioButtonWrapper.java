package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.StateChangedEvent;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * Wraps a JRadioButton carrying a value for its RadioGroupWrapper. Each change of its selection
 * fires a "stateChanged" UI event whose source is this wrapper.
 */
public class RadioButtonWrapper extends ControlWrapper implements ItemListener {
    private int tabOrder = 0;
    private String value = "";

    public RadioButtonWrapper() {
        c = new JRadioButton();
        ((JRadioButton)c).addItemListener(this);
    }

    /**
     * A ButtonGroup ignores deselecting its member, so a selected button in a group clears the
     * group's selection instead.
     */
    public void setSelected(boolean b) {
        JRadioButton rb = (JRadioButton)c;
        ButtonGroup bg = ((DefaultButtonModel)rb.getModel()).getGroup();
        if (!b && bg != null && rb.isSelected())
            bg.clearSelection();
        else
            rb.setSelected(b);
    }

    public boolean isSelected() {
        return ((JRadioButton)c).isSelected();
    }

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }

    public void setText(String text) {
        ((JRadioButton)c).setText(text);
    }

    public String getText() {
        return ((JRadioButton)c).getText();
    }

    public void setForeground(Color color) {
        ((JRadioButton)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JRadioButton)c).getForeground();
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
