/*
 * Wraps a FormattedEdit text field as a control that fires "updated" and "dataChanged" UI events
 * and recolours its text to show the field's state. Every document edit goes through
 * fireUpdatedEvent, which first refreshes the foreground colour through doUpdateState. Then,
 * unless the document's fire-changed flag is off, it raises "updated" and may move focus on once
 * the field is filled. "dataChanged" is raised by setText when the text really changes, and by
 * focusLost when the text differs from the value captured on focusGained. Validity, emptiness and
 * fullness are all decided by the current EditFormat.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.uid.renderer.java.components.event.DataChangedEvent;
import com.cs.uid.renderer.java.components.event.UpdatedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicBorders;
import javax.swing.text.Document;

public class EditWrapper extends ControlWrapper implements DocumentListener, FocusListener {

    static Border normalBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.black), new BasicBorders.MarginBorder());
    static Border requiredBorder = BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red), new BasicBorders.MarginBorder());
    static Insets margin = new Insets(1, 2, 1, 2);
    /**
     * Set on focus gain: false when the field is already full on entry, so editing a full field
     * does not immediately push focus to the next component.
     */
    boolean bJump = true;
    /**
     * Text as of the last focus gain or effective setText; focusLost compares against it to decide
     * whether to fire dataChanged.
     */
    String lastUnchangedValue = "";
    private int tabOrder = 0;
    private boolean valid;
    private boolean empty;
    private boolean filled;
    private boolean jumpWhenFilled;
    private boolean required;
    /**
     * Captured on the first run-time state update and used as the normal colour whenever the field
     * is not flagged red.
     */
    private Color oldForeground = null;
    UpdatedEvent updatedEvent = null;
    DataChangedEvent dataChangedEvent = null;

    public EditWrapper() {
        JTextField tf = new FormattedEdit();
        tf.setBorder(normalBorder);
        tf.setMargin(margin);
        c = tf;
        Document doc = tf.getDocument();
        // The document listener routes every edit to fireUpdatedEvent; setFormat moves it if a new
        // format replaces the document.
        doc.addDocumentListener(this);

        tf.addFocusListener(this);
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        String oldText = getText();
        BaseDocument doc = ((FormattedEdit) c).getDoc();
        // With the flag off, the listener-driven fireUpdatedEvent only refreshes the colour and
        // skips its event and focus jump; one updated event is fired below, and only if the text
        // actually differs. For example, setting "abc" over "abc" fires nothing.
        doc.setFireChanged(false);
        ((FormattedEdit) c).setText(text);
        doc.setFireChanged(true);
        String newText = getText();
        if (!oldText.equals(newText)) {
            fireUpdatedEvent();
            fireDataChangedEvent();
            lastUnchangedValue = newText;
        }
    }

    public String getText() {
        return ((FormattedEdit) c).getText();
    }

    public void setFont(java.awt.Font font) {
        ((JTextField) c).setFont(font);
    }

    public java.awt.Font getFont() {
        return ((JTextField) c).getFont();
    }

    public void setFormat(EditFormat format) {
        Document oldDoc = ((FormattedEdit) c).getDocument();
        ((FormattedEdit) c).setFormat(format);
        Document doc = ((FormattedEdit) c).getDocument();
        // The listener moves only when the format swapped in a new document, so edits keep
        // reaching this wrapper and the old document stops reporting.
        if (oldDoc != doc) {
            oldDoc.removeDocumentListener(this);
            doc.addDocumentListener(this);
        }
    }

    public EditFormat getFormat() {
        return ((FormattedEdit) c).getFormat();
    }

    public void setTabOrder(int tabOrder) {
        this.tabOrder = tabOrder;
    }

    public int getTabOrder() {
        return this.tabOrder;
    }

    public void setBackground(Color color) {
        ((FormattedEdit) c).setBackground(color);
    }

    public Color getBackground() {
        return ((FormattedEdit) c).getBackground();
    }

    public void setForeground(Color color) {
        ((JComponent) c).setForeground(color);
    }

    public Color getForeground() {
        return ((FormattedEdit) c).getForeground();
    }

    /**
     * Read-only also takes the field out of focus traversal, so it cannot be tabbed into.
     */
    public void setReadOnly(boolean newReadOnly) {
        ((FormattedEdit) c).setEditable(!newReadOnly);
        ((JComponent) c).setFocusable(!newReadOnly);
    }

    public boolean isReadOnly() {
        return !((FormattedEdit) c).isEditable();
    }

    /* document listener */
    public void insertUpdate(DocumentEvent e) {
        fireUpdatedEvent();
    }

    public void removeUpdate(DocumentEvent e) {
        fireUpdatedEvent();
    }

    public void changedUpdate(DocumentEvent e) {
        fireUpdatedEvent();
    }

    /* updated event */
    void fireUpdatedEvent() {
        doUpdateState();
        FormattedEdit fe = ((FormattedEdit) c);
        // The colour is already refreshed at this point; the event and the focus jump are
        // suppressed while setText has the fire-changed flag off.
        if (!fe.getDoc().isFireChanged()) {
            return;
        }

        if (updatedEvent == null) {
            updatedEvent = new UpdatedEvent(this);
        }
        fireUIEvent("updated", updatedEvent);

        if (isJumpWhenFilled() && ((Component) c).hasFocus()) {
            if (isFilled() && bJump) {
                FocusManager.getCurrentManager().focusNextComponent((Component) c);
            }
        }
    }

    /* data changed event */
    void fireDataChangedEvent() {
        if (dataChangedEvent == null) {
            dataChangedEvent = new DataChangedEvent(this);
        }
        fireUIEvent("dataChanged", dataChangedEvent);
    }

    /* focus listener */
    public void focusGained(FocusEvent e) {
        if (isJumpWhenFilled()) {
            bJump = !isFilled();
        }
        lastUnchangedValue = getText();
    }

    public void focusLost(FocusEvent e) {
        if (!getText().equals(lastUnchangedValue)) {
            fireDataChangedEvent();
        }
    }

    /* state */
    public boolean isValid() {
        return getFormat().isValid((FormattedEdit) c);
    }

    public boolean isEmpty() {
        return getFormat().isEmpty((FormattedEdit) c);
    }

    public boolean isFilled() {
        return getFormat().isFilled((FormattedEdit) c);
    }

    /* properties */
    public void setJumpWhenFilled(boolean newJumpWhenFilled) {
        jumpWhenFilled = newJumpWhenFilled;
    }

    public boolean isJumpWhenFilled() {
        return this.jumpWhenFilled;
    }

    public void setRequired(boolean newRequired) {
        // Returning early on no change avoids a needless border swap and state refresh.
        if (required == newRequired) {
            return;
        }

        required = newRequired;
        JComponent jc = (JComponent) c;

        if (required) {
            jc.setBorder(requiredBorder);
        } else {
            jc.setBorder(normalBorder);
        }

        doUpdateState();
    }

    public boolean isRequired() {
        return this.required;
    }

    void doUpdateState() {
        // At design time the colour is left alone, so the designer shows the configured
        // foreground.
        if (UIRunTime.isDesignTime()) {
            return;
        }

        JComponent jc = (JComponent) c;
        if (oldForeground == null) {
            oldForeground = jc.getForeground();
        }
        Color color = oldForeground;

        // Non-empty text turns red only when the format calls it invalid, and empty text only when
        // required; otherwise the saved colour is used. For example, an empty field that is not
        // required gets oldForeground.
        if (!isEmpty()) {
            if (!isValid()) {
                color = Color.red;
            }
        } else if (isRequired()) {
            color = Color.red;
        }
        // This is a reference comparison, so the colour is set and repainted only when a different
        // Color object is chosen.
        if (jc.getForeground() != color) {
            jc.setForeground(color);
            jc.repaint();
        }
    }

    public Object convertPropertyValue(String propName, String stringValue) {
        Class clazz = getPropertyType(propName);
        // Properties typed EditFormat are parsed by EditFormat.getEditFormatFromString; all others
        // go to the superclass conversion.
        if(clazz == EditFormat.class){
            return EditFormat.getEditFormatFromString(stringValue);
        }
        return super.convertPropertyValue(propName,stringValue);
    }
    
    /* tooltip */
    public void setTooltip(String t) {
        ((JComponent) c).setToolTipText(t);
    }

    public String getTooltip() {
        return ((JComponent) c).getToolTipText();
    }
}
