/*
 * Builds a JTabbedPane from TabPage children, one tab each, and reports every change of the
 * selected tab as a "selChanged" UI event.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;

import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed pane taking TabPages; fires "selChanged" when the selected tab changes.
 */
public class TabPanelWrapper extends ControlWrapper implements ChangeListener {

    JTabbedPane tp = new JTabbedPane();

    public TabPanelWrapper() {
        // Listening starts before any tab is added, so selection changes caused by adding tabs are
        // reported too.
        tp.addChangeListener(this);
        c = tp;
    }

    public void addChild(ComponentWrapper child) throws Exception {
        if (!(child instanceof TabPageWrapper))
            throw new Exception("Only a 'TabPage' can be added to a 'TabPanel'");
        child.setParent(this);
        // The tab's title is the page header at the moment of adding; TabPageWrapper retitles the
        // tab when its header changes later.
        tp.addTab(((TabPageWrapper) child).getHeader(), (Component) child.getComponent());
    }

    public void setSelectedIndex(int index) {
        tp.setSelectedIndex(index);
    }

    public int getSelectedIndex() {
        return tp.getSelectedIndex();
    }

    public void setTabPlacement(int placement) {
        tp.setTabPlacement(placement);
    }

    public int getTabPlacement() {
        return tp.getTabPlacement();
    }

    /**
     * Fires on any selection change, including one made through setSelectedIndex.
     */
    public void stateChanged(ChangeEvent e) {
        fireUIEvent("selChanged", new SelChangedEvent(this));
    }
}
