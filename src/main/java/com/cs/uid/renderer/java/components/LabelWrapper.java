package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;
import com.cs.util.Utils;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Wraps a JLabel. A text holding '&' is shown on several lines, one per '&'.
 */
public class LabelWrapper extends ControlWrapper {
    private String text = "";
    private String image = null;

    public LabelWrapper() {
        c = new JLabel();
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        JLabel l = (JLabel)c;
        l.setText(this.text.indexOf('&') < 0 ? this.text : Utils.b2html(this.text, l.getHorizontalAlignment()));
    }

    public String getText() {
        return text;
    }

    /**
     * One of SwingConstants.LEFT, CENTER or RIGHT.
     */
    public void setAlignment(int alignment) {
        ((JLabel)c).setHorizontalAlignment(alignment);
        // a multi-line text carries the alignment in its HTML
        setText(text);
    }

    public int getAlignment() {
        return ((JLabel)c).getHorizontalAlignment();
    }

    public void setFont(Font font) {
        ((JLabel)c).setFont(font);
    }

    public Font getFont() {
        return ((JLabel)c).getFont();
    }

    public void setForeground(Color color) {
        ((JLabel)c).setForeground(color);
    }

    public Color getForeground() {
        return ((JLabel)c).getForeground();
    }

    /**
     * The file is resolved against the running UI by Util; at design time the name is only kept.
     */
    public void setImage(String image) {
        this.image = image;
        if (!UIRunTime.isDesignTime())
            ((JLabel)c).setIcon(image == null || image.length() == 0 ? null : Util.adjustIcon(image));
    }

    public String getImage() {
        return image;
    }
}
