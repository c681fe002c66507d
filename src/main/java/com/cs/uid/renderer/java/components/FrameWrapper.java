/*
 * Wraps a JFrame that is disposed on close as a window component whose content pane positions
 * children absolutely. Children arrive through addChild, which puts control wrappers straight into
 * the content pane and installs at most one main menu as the frame's menu bar; anything else is
 * rejected. Title, size and location are forwarded to the frame, and background to its content
 * pane. fireBeforeShow raises one reusable "beforeShow" event.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.BeforeShowEvent;

import javax.swing.JFrame;

public class FrameWrapper extends com.cs.uid.renderer.java.components.WindowWrapper {

    BeforeShowEvent beforeShowEvent;
    JFrame f = new JFrame("Untitled");

    public FrameWrapper() {
        // A null layout leaves the placement of each child to the control's own bounds.
        f.getContentPane().setLayout(null);
        f.setFocusTraversalPolicy(fcp);
        f.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        c = f;
    }

    public void addControl(ControlWrapper cw) {
        cw.setParent(this);
        f.getContentPane().add((javax.swing.JComponent) cw.c);
    }

    public void setMenuWrapper(MainMenuWrapper mw) throws Exception {
        // A second menu wrapper is refused rather than replacing the existing bar.
        if (f.getJMenuBar() != null) {
            throw new Exception("already have a menu bar!");
        }
        mw.setParent(this);
        f.setJMenuBar(mw.getMenuBar());
    }

    public void addChild(ComponentWrapper child) throws Exception {
        if (child instanceof ControlWrapper) {
            addControl((ControlWrapper) child);
        } else if (child instanceof MainMenuWrapper) {
            setMenuWrapper((MainMenuWrapper) child);
        } else {
            throw new Exception("Only a 'Control' can be added to a 'Frame'");
        }
    }

    public void setTitle(String title) {
        ((JFrame) c).setTitle(title);
    }

    public String getTitle() {
        return ((JFrame) c).getTitle();
    }

    public void setSize(java.awt.Dimension size) {
        ((JFrame) c).setSize(size);
    }

    public java.awt.Dimension getSize() {
        return ((JFrame) c).getSize();
    }

    public void setLocation(java.awt.Point p) {
        ((JFrame) c).setLocation(p);
    }

    public java.awt.Point getLocation() {
        return ((JFrame) c).getLocation();
    }

    /**
     * A frame's default text is its title.
     */
    public void setDefaultText(String newText) {
        setTitle(newText);
    }

    public void setBackground(java.awt.Color color) {
        ((JFrame) c).getContentPane().setBackground(color);
    }

    public java.awt.Color getBackground() {
        return ((JFrame) c).getContentPane().getBackground();
    }

    public void fireBeforeShow() {
        if (beforeShowEvent == null) {
            beforeShowEvent = new BeforeShowEvent(this);
        }
        fireUIEvent("beforeShow", beforeShowEvent);
    }

}
