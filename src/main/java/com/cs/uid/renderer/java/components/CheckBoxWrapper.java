/*
 * Adapts a toggle button to the wrapper model and reports each selection change as a
 * "stateChanged" UI event. The public constructor supplies a JCheckBox; the package constructor
 * accepts any JToggleButton, which is how RadioButtonWrapper reuses all of this with a
 * JRadioButton. Every getter and setter casts c to JToggleButton, so it holds for both.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.StateChangedEvent;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

/**
 * Wraps a JCheckBox (or, for RadioButtonWrapper, another toggle button) and turns each change of
 * its selection into a "stateChanged" UI event.
 */
public class CheckBoxWrapper extends ControlWrapper implements ItemListener {
    private int tabOrder = 0;

    public CheckBoxWrapper() {
        this(new JCheckBox());
    }

    /**
     * Registers this wrapper as item listener, so selections made by setSelected also fire the
     * event.
     */
    CheckBoxWrapper(JToggleButton b) {
        c = b;
        b.addItemListener(this);
    }

    public void setSelected(boolean b) {
        ((JToggleButton)c).setSelected(b);
    }

    public boolean isSelected() {
        return ((JToggleButton)c).isSelected();
    }

    public void setText(String text) {
        ((JToggleButton)c).setText(text);
    }

    public String getText() {
        return ((JToggleButton)c).getText();
    }

    public void setForeground(Color color) {
        ((JToggleButton)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JToggleButton)c).getForeground();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    /**
     * An ItemEvent arrives for both selecting and deselecting, so each toggle fires exactly one
     * event.
     */
    public void itemStateChanged(ItemEvent e) {
        fireUIEvent("stateChanged", new StateChangedEvent(this));
    }
}
