// Stand-in for the maker's com.cs.ui.mdi library: a document with its file path, title and modified flag;
// a subclass reads and writes the file.
package com.cs.ui.mdi;

import java.io.File;

public abstract class Document {

  String pathName;
  String title;
  boolean modified;
  MDIChildWnd frame;

  public abstract boolean onOpenDocument(String path);

  public abstract boolean onSaveDocument(String path);

  public MDIChildWnd getFrame() {
    return frame;
  }

  /** The title becomes the file's name. */
  public void setPathName(String path) {
    pathName = path;
    setTitle(new File(path).getName());
  }

  public void setTitle(String t) {
    title = t;
    if (frame != null) frame.setTitle(t);
  }

  public void setModified(boolean b) {
    modified = b;
  }

  /** Saves to path, or asks for a file when path is null; false when not saved. */
  public boolean doSave(String path) {
    if (path == null) path = MDIApp.getApp().promptFileName(false);
    if (path == null || !onSaveDocument(path)) return false;
    setPathName(path);
    setModified(false);
    return true;
  }

  /** Asks whether to save a changed document: false when the user cancels or saving fails. */
  public boolean saveModified() {
    if (!modified) return true;
    DocRes r = MDIApp.getApp().template.res;
    int answer = MDIApp.doMessageBox("Save changes to " + r.getDocTypeDescription() + " \"" + title + "\"?", 3, 0);
    return answer == 0 ? doSave(pathName) : answer == 1;
  }
}
