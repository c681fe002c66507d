// Stand-in for the maker's com.cs.ui.formattedEdit library: a document that refuses text its EditFormat
// does not accept, and carries the "fire changed" flag that the edit wrappers read to silence their events.
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.EditFormat;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class BaseDocument extends PlainDocument {
    final EditFormat format;
    boolean fireChanged = true;

    public BaseDocument(EditFormat format) {
        this.format = format;
    }

    public EditFormat getFormat() {
        return format;
    }

    /**
     * While false, listeners of this document treat its change events as programmatic and stay quiet.
     * The events themselves still reach Swing, which needs them to update the view and caret.
     */
    public void setFireChanged(boolean b) {
        fireChanged = b;
    }

    public boolean isFireChanged() {
        return fireChanged;
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && accepts(offs, 0, str)) {
            super.insertString(offs, str, a);
        }
    }

    /** Refused as a whole, so a refused setText keeps the old text. */
    public void replace(int offs, int len, String str, AttributeSet a) throws BadLocationException {
        if (accepts(offs, len, str == null ? "" : str)) {
            super.replace(offs, len, str, a);
        }
    }

    boolean accepts(int offs, int len, String str) throws BadLocationException {
        String t = getText(0, getLength());
        if (format.accepts(t.substring(0, offs) + str + t.substring(offs + len))) {
            return true;
        }
        UIManager.getLookAndFeel().provideErrorFeedback(null);
        return false;
    }
}
