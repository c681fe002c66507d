// Stand-in for the maker's com.cs.ui.formattedEdit library: the input format of a FormattedEdit.
// String forms: "text", "text(n)", "number(n)" (digits only), "date" (dd.MM.yyyy).
package com.cs.ui.formattedEdit.editFormat;

import com.cs.ui.formattedEdit.FormattedEdit;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditFormat {
    static final Pattern FORM = Pattern.compile("\\s*(text|number|date)\\s*(?:\\(\\s*(\\d+)\\s*\\))?\\s*");

    final String kind;
    final int length; // 0: any length

    EditFormat(String kind, int length) {
        this.kind = kind;
        this.length = length;
    }

    /** Parses a string form; throws IllegalArgumentException for an unknown one. */
    public static EditFormat getEditFormatFromString(String s) {
        Matcher m = FORM.matcher(s == null ? "" : s);
        if (!m.matches()) {
            throw new IllegalArgumentException("unknown edit format " + s);
        }
        if (m.group(1).equals("date")) {
            return new EditFormat("date", 10);
        }
        return new EditFormat(m.group(1), m.group(2) == null ? 0 : Integer.parseInt(m.group(2)));
    }

    /** Whether a field may hold this text (used by BaseDocument on every change). */
    public boolean accepts(String text) {
        if (length > 0 && text.length() > length) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (!kind.equals("text") && !Character.isDigit(ch) && !(kind.equals("date") && ch == '.')) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty(FormattedEdit fe) {
        return fe.getText().trim().length() == 0;
    }

    public boolean isFilled(FormattedEdit fe) {
        return length > 0 && fe.getText().length() >= length;
    }

    /** A date must parse strictly as dd.MM.yyyy; text and numbers are always valid. */
    public boolean isValid(FormattedEdit fe) {
        if (!kind.equals("date")) {
            return true;
        }
        String text = fe.getText();
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        df.setLenient(false);
        ParsePosition pp = new ParsePosition(0);
        return text.length() == 10 && df.parse(text, pp) != null && pp.getIndex() == 10;
    }

    public String toString() {
        return length > 0 && !kind.equals("date") ? kind + "(" + length + ")" : kind;
    }
}
