package com.cs.uid.renderer.java.components;

import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.JRadioButton;

/**
 * Wraps a JRadioButton carrying a value for its RadioGroupWrapper. Each change of its selection
 * fires a "stateChanged" UI event whose source is this wrapper.
 */
public class RadioButtonWrapper extends CheckBoxWrapper {
    private String value = "";

    public RadioButtonWrapper() {
        super(new JRadioButton());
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

    public void setValue(String value) {
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }
}
