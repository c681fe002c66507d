/*
 * A top-level dialog whose content pane places controls by their own bounds. Children must be
 * controls; each is parented to this wrapper and added to the content pane. Title, size, location
 * and modality pass straight to the JDialog.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JDialog;

public class DialogWrapper extends WindowWrapper {

    /**
     * Created during field initialization, so it exists before the constructor body uses it.
     */
    JDialog d = new JDialog();

    public DialogWrapper() {
        // No layout manager, so controls keep the bounds they are given.
        d.getContentPane().setLayout(null);
        // The fcp field is initialized in WindowWrapper before this constructor body runs, so it
        // is ready to install here.
        d.setFocusTraversalPolicy(fcp);
        // Making the dialog c lets WindowWrapper's bounds and visibility methods act on it.
        c = d;
    }

    public void addControl(ControlWrapper cw) {
        cw.setParent(this);
        d.getContentPane().add((JComponent) cw.c);
    }

    /**
     * Anything other than a ControlWrapper is rejected with an Exception, and nothing is added.
     */
    public void addChild(ComponentWrapper child) throws Exception {
        if (child instanceof ControlWrapper)
            addControl((ControlWrapper) child);
        else
            throw new Exception("Only a 'Control' can be added to a 'Dialog'");
    }

    public void setTitle(String title) {
        d.setTitle(title);
    }

    public String getTitle() {
        return d.getTitle();
    }

    public void setSize(Dimension size) {
        d.setSize(size);
    }

    public Dimension getSize() {
        return d.getSize();
    }

    public void setLocation(Point p) {
        d.setLocation(p);
    }

    public Point getLocation() {
        return d.getLocation();
    }

    public void setModal(boolean b) {
        d.setModal(b);
    }

    public boolean isModal() {
        return d.isModal();
    }

    /**
     * The default text is shown as the dialog title.
     */
    public void setDefaultText(String newText) {
        setTitle(newText);
    }

    /**
     * The colour goes to the content pane, which covers the dialog's client area.
     */
    public void setBackground(Color color) {
        d.getContentPane().setBackground(color);
    }

    public Color getBackground() {
        return d.getContentPane().getBackground();
    }
}
