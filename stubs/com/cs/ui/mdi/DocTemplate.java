// Stand-in for the maker's com.cs.ui.mdi library: makes a document of its class and a frame for it,
// and shows the frame on the main window's desktop.
package com.cs.ui.mdi;

import java.beans.PropertyVetoException;

public class DocTemplate {

  DocRes res;
  Class docClass;
  Class frameClass;
  int untitledCount;

  public DocTemplate(DocRes res, Class docClass, Class frameClass) {
    this.res = res;
    this.docClass = docClass;
    this.frameClass = frameClass;
  }

  /** Returns null when no frame can be made. */
  public MDIChildWnd createNewFrame(Document doc) {
    try {
      MDIChildWnd f = (MDIChildWnd) frameClass.newInstance();
      f.setDocument(doc);
      return f;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /** A null path makes a new untitled document; null is returned when nothing was opened. */
  public Document openDocumentFile(String path) {
    Document doc;
    try {
      doc = (Document) docClass.newInstance();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    MDIChildWnd f = createNewFrame(doc);
    if (f == null) return null;
    if (path == null) {
      doc.setTitle(res.getUntitledName() + (++untitledCount));
    } else if (doc.onOpenDocument(path)) {
      doc.setPathName(path);
    } else {
      f.dispose();
      return null;
    }
    doc.setModified(false);
    MDIApp.getMainWnd().desktop.add(f);
    f.setVisible(true);
    try {
      f.setSelected(true);
    } catch (PropertyVetoException e) {
    }
    return doc;
  }
}
