package com.cs.uid.renderer.java.components;

import java.awt.Point;

/**
 * Stands for a Frame in a designer: the panel is the content pane; title and location are kept
 * for the window.
 */
public class DesignTimeFrameWrapper extends DesignTimeBeanWrapper {

    String title = "";
    Point location = new Point();

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setLocation(Point p) {
        location = p;
    }

    public Point getLocation() {
        return location;
    }
}
