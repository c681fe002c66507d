// Stand-in for the maker's com.cs.ui.lookup library: a FormattedEdit plus a "..." button that opens a
// modal dialog listing the lookup entries; choosing one puts its code in the editor.
package com.cs.ui.lookup;

import com.cs.ui.formattedEdit.BaseDocument;
import com.cs.ui.formattedEdit.FormattedEdit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class LookupEditPanel extends JPanel {
    FormattedEdit editor = new FormattedEdit();
    JButton button = new JButton("...");
    LookupDataSource lookupDataSource;
    LookupList lookupList;
    LookupData selected;
    String lookupDialogTitle = "";
    List<LookupListener> listeners = new ArrayList<LookupListener>();

    public LookupEditPanel() {
        super(new BorderLayout());
        add(editor, BorderLayout.CENTER);
        button.setMargin(new Insets(0, 2, 0, 2));
        // Tab goes from the editor straight to the next control.
        button.setFocusable(false);
        button.addActionListener(e -> showLookupDialog());
        // A read-only editor offers no choice either.
        editor.addPropertyChangeListener("editable", e -> button.setEnabled(editor.isEditable()));
        add(button, BorderLayout.EAST);
    }

    public FormattedEdit getEditor() {
        return editor;
    }

    /** Focus listeners hear the editor, where the typing happens. */
    public void addFocusListener(FocusListener l) {
        if (editor == null) {
            super.addFocusListener(l); // while JPanel's constructor runs
        } else {
            editor.addFocusListener(l);
        }
    }

    /** The text colour is the editor's, so a wrapper colouring the panel colours the text. */
    public void setForeground(Color c) {
        if (editor == null) {
            super.setForeground(c); // while JPanel's constructor runs
        } else {
            editor.setForeground(c);
        }
    }

    public Color getForeground() {
        return editor == null ? super.getForeground() : editor.getForeground();
    }

    public boolean hasFocus() {
        return editor.hasFocus();
    }

    /** Moves the focus on from the editor (used by jumpWhenFilled). */
    public void transferFocus() {
        editor.transferFocus();
    }

    public LookupDataSource getLookupDataSource() {
        return lookupDataSource;
    }

    public void setLookupDataSource(LookupDataSource lds) {
        lookupDataSource = lds;
        lookupList = null;
    }

    /** The list set by setLookupList, else the data source's list (null when there is neither). */
    public LookupList getLookupList() {
        if (lookupList == null && lookupDataSource != null) {
            lookupList = lookupDataSource.getLookupList();
        }
        return lookupList;
    }

    public void setLookupList(LookupList ll) {
        lookupList = ll;
    }

    public LookupData getSelected() {
        return selected;
    }

    public void setSelected(LookupData ld) {
        selected = ld;
    }

    public String getLookupDialogTitle() {
        return lookupDialogTitle;
    }

    public void setLookupDialogTitle(String t) {
        lookupDialogTitle = t;
    }

    public void addLookupListener(LookupListener l) {
        listeners.add(l);
    }

    /** Shows the entries in a modal dialog; a double click or OK chooses one. */
    void showLookupDialog() {
        LookupList ll = getLookupList();
        final JList<LookupData> list = new JList<LookupData>(ll == null ? new LookupData[0] : ll.toArray(new LookupData[0]));
        list.setSelectedValue(selected, true);
        final JDialog d = new JDialog(SwingUtilities.getWindowAncestor(this), lookupDialogTitle, Dialog.ModalityType.APPLICATION_MODAL);
        final JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> {
            if (list.getSelectedValue() != null) {
                d.dispose();
                choose(list.getSelectedValue());
            }
        });
        cancel.addActionListener(e -> d.dispose());
        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    ok.doClick();
                }
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        d.getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        d.getContentPane().add(buttons, BorderLayout.SOUTH);
        d.getRootPane().setDefaultButton(ok);
        d.pack();
        d.setLocationRelativeTo(this);
        d.setVisible(true);
    }

    /** Puts the entry's code in the editor (quietly), makes it the selection and tells the listeners. */
    void choose(LookupData ld) {
        BaseDocument doc = editor.getDoc();
        boolean fire = doc.isFireChanged();
        doc.setFireChanged(false);
        editor.setText(ld.getCode());
        doc.setFireChanged(fire);
        selected = ld;
        LookupEvent e = new LookupEvent(this);
        for (LookupListener l : listeners) {
            l.valueSelectedFromLookup(e);
        }
        editor.requestFocusInWindow();
    }
}
