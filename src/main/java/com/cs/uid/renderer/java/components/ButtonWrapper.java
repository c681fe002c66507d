/*
 * Puts a JButton into the wrapper model: the constructor makes the button the wrapped component c
 * and registers this wrapper as its ActionListener, so each press reaches actionPerformed and is
 * fired as a "clicked" UI event. Text, tooltip and colours pass straight through to the button,
 * while the image name is kept here and becomes an icon only outside design time.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.ClickedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 * Wraps a JButton and turns each press into a "clicked" UI event.
 */
public class ButtonWrapper extends ControlWrapper implements ActionListener {
    /**
     * Only stored and returned here; nothing in this class applies it to the button's focus order.
     */
    private int tabOrder = 0;
    private String image = null;

    public ButtonWrapper() {
        c = new JButton();
        ((JButton)c).addActionListener(this);
    }

    public void setText(String text) {
        ((JButton)c).setText(text);
    }

    public String getText() {
        return ((JButton)c).getText();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }

    /**
     * The file is resolved against the running UI by Util; at design time the name is only kept.
     */
    public void setImage(String image) {
        // The name is stored before the design-time check, so getImage returns it in both modes; a
        // null or empty name removes any icon.
        this.image = image;
        if (!UIRunTime.isDesignTime())
            ((JButton)c).setIcon(image == null || image.length() == 0 ? null : Util.adjustIcon(image));
    }

    public String getImage() {
        return image;
    }

    public void setTooltip(String t) {
        ((JButton)c).setToolTipText(t);
    }

    public String getTooltip() {
        return ((JButton)c).getToolTipText();
    }

    public void setBackground(Color color) {
        ((JButton)c).setBackground(color);
    }

    public Color getBackground() {
        return ((JButton)c).getBackground();
    }

    public void setForeground(Color color) {
        ((JButton)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JButton)c).getForeground();
    }

    /**
     * The event's source is this wrapper, not the JButton, so handlers see the wrapper.
     */
    public void actionPerformed(ActionEvent e) {
        fireUIEvent("clicked", new ClickedEvent(this));
    }
}
