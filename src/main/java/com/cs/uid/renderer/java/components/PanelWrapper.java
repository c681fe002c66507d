/*
 * A JPanel with no layout manager that takes control children, which keep the bounds they are
 * given. Its title is stored only as a TitledBorder and read back from it.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
 * A panel placing its controls by their bounds; a title shows as a titled border.
 */
public class PanelWrapper extends ControlWrapper {

    public PanelWrapper() {
        c = new JPanel(null);
    }

    /**
     * The parent is set first, then the control's component joins the panel.
     */
    public void addControl(ControlWrapper cw) {
        cw.setParent(this);
        ((JComponent) c).add((JComponent) cw.c);
    }

    public void addChild(ComponentWrapper child) throws Exception {
        if (child instanceof ControlWrapper)
            addControl((ControlWrapper) child);
        else
            throw new Exception("Only a 'Control' can be added to a 'Panel'");
    }

    /**
     * An empty title removes the border.
     */
    public void setTitle(String title) {
        ((JComponent) c).setBorder(title == null || title.length() == 0 ? null : new TitledBorder(title));
    }

    /**
     * With no border, or one that is not a TitledBorder, the title reads as "", so setTitle(null)
     * then getTitle gives "".
     */
    public String getTitle() {
        Object b = ((JComponent) c).getBorder();
        return b instanceof TitledBorder ? ((TitledBorder) b).getTitle() : "";
    }

    public void setBackground(Color color) {
        ((JComponent) c).setBackground(color);
    }

    public Color getBackground() {
        return ((JComponent) c).getBackground();
    }
}
