/*
 * Collects MenuWrapper children into one JMenuBar that a frame fetches with getMenuBar; any other
 * child is rejected with an Exception before its parent is set.
 */
package com.cs.uid.renderer.java.components;

import javax.swing.JMenuBar;

/**
 * The menu bar of a frame; takes menus only.
 */
public class MainMenuWrapper extends ComponentWrapper {

    JMenuBar menuBar = new JMenuBar();

    public void addChild(ComponentWrapper child) throws Exception {
        if (!(child instanceof MenuWrapper))
            throw new Exception("only a menu can be added to a main menu");
        child.setParent(this);
        menuBar.add(((MenuWrapper) child).getMenu());
    }

    public JMenuBar getMenuBar() {
        return menuBar;
    }
}
