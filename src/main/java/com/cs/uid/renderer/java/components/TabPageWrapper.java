package com.cs.uid.renderer.java.components;

import java.awt.Component;

import javax.swing.JTabbedPane;

/**
 * A page of a TabPanel; its header is the title of its tab.
 */
public class TabPageWrapper extends PanelWrapper {

    String header = "";

    public void setHeader(String newHeader) {
        header = newHeader;
        // already on a tab panel: retitle its tab
        if (((Component) c).getParent() instanceof JTabbedPane) {
            JTabbedPane tp = (JTabbedPane) ((Component) c).getParent();
            tp.setTitleAt(tp.indexOfComponent((Component) c), header);
        }
    }

    public String getHeader() {
        return header;
    }
}
