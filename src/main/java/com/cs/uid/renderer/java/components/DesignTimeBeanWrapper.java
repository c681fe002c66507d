package com.cs.uid.renderer.java.components;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * Stands for a Bean in a designer: a panel container with the bean's properties.
 */
public class DesignTimeBeanWrapper extends PanelWrapper {

    public void setSize(Dimension size) {
        ((JComponent) c).setSize(size);
    }

    public Dimension getSize() {
        return ((JComponent) c).getSize();
    }
}
