package com.cs.uid.renderer.java.components;

import java.awt.Component;

import javax.swing.JScrollPane;

/**
 * A scroll pane whose view is the one control added to it.
 */
public class ScrollPaneWrapper extends ControlWrapper {

    public ScrollPaneWrapper() {
        c = new JScrollPane();
    }

    public void addChild(ComponentWrapper child) throws Exception {
        if (!(child instanceof ControlWrapper))
            throw new Exception("Only a 'Control' can be added to a 'ScrollPane'");
        child.setParent(this);
        ((JScrollPane) c).setViewportView((Component) child.getComponent());
    }
}
