// Stand-in for the maker's com.cs.ui.mdi library: a document frame, a JInternalFrame on the main window's
// desktop whose closing asks to save a changed document.
package com.cs.ui.mdi;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class MDIChildWnd extends JInternalFrame {

  Document doc;

  public MDIChildWnd() {
    super("", true, true, true, true);
    setSize(400, 300);
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addInternalFrameListener(new InternalFrameAdapter() {
      public void internalFrameClosing(InternalFrameEvent e) {
        close();
      }
    });
  }

  public Document getDocument() {
    return doc;
  }

  public void setDocument(Document d) {
    doc = d;
    d.frame = this;
  }

  /** Returns false when the user keeps a changed document open. */
  public boolean close() {
    if (doc != null && !doc.saveModified()) return false;
    dispose();
    return true;
  }
}
