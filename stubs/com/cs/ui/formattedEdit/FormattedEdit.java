// Stand-in for the maker's com.cs.ui.formattedEdit library: a text field whose BaseDocument keeps
// the input to an EditFormat (default "text").
package com.cs.ui.formattedEdit;

import com.cs.ui.formattedEdit.editFormat.EditFormat;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class FormattedEdit extends JTextField {

    protected Document createDefaultModel() {
        return new BaseDocument(EditFormat.getEditFormatFromString("text"));
    }

    public BaseDocument getDoc() {
        return (BaseDocument) getDocument();
    }

    /** Installs a new BaseDocument for the format; the text stays if the format accepts it. */
    public void setFormat(EditFormat format) {
        BaseDocument d = new BaseDocument(format);
        try {
            d.insertString(0, getText(), null);
        } catch (BadLocationException e) {
            throw new IllegalStateException(e);
        }
        setDocument(d);
    }

    public EditFormat getFormat() {
        return getDoc().getFormat();
    }
}
