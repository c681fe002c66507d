/*
 * Wraps a JPasswordField, passing text, colours through and storing a tab order that nothing in
 * this class applies.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;

import javax.swing.JPasswordField;

/**
 * Wraps a JPasswordField; the typed text is hidden on screen and read by scripts with getText.
 */
public class PasswordWrapper extends ControlWrapper {
    private int tabOrder = 0;

    public PasswordWrapper() {
        c = new JPasswordField();
    }

    public void setText(String text) {
        ((JPasswordField)c).setText(text);
    }

    /**
     * getPassword returns a char array, so each call builds a new String from it.
     */
    public String getText() {
        return new String(((JPasswordField)c).getPassword());
    }

    public void setBackground(Color color) {
        ((JPasswordField)c).setBackground(color);
    }

    public Color getBackground() {
        return ((JPasswordField)c).getBackground();
    }

    public void setForeground(Color color) {
        ((JPasswordField)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JPasswordField)c).getForeground();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return tabOrder;
    }
}
