// Stand-in for the maker's com.cs.ui.mdi library: the one MDI application, its main window and document
// template, message boxes, the file chooser and exit.
package com.cs.ui.mdi;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MDIApp {

  static MDIApp app;
  MDIFrameWnd mainWnd;
  DocTemplate template;

  public MDIApp(String title, MDIFrameWnd mainWnd, DocTemplate template) {
    this.mainWnd = mainWnd;
    this.template = template;
    mainWnd.setTitle(title);
    app = this;
  }

  /** Null before an application is made and after it exited. */
  public static MDIApp getApp() {
    return app;
  }

  public static MDIFrameWnd getMainWnd() {
    return app == null ? null : app.mainWnd;
  }

  public Document openDocumentFile(String path) {
    return template.openDocumentFile(path);
  }

  /**
   * Closes each document (asking to save changed ones; a Cancel stops here), then the main window.
   * The program ends only when the main window is set to exit on close.
   */
  public void onAppExit() {
    JInternalFrame[] frames = mainWnd.desktop.getAllFrames();
    for (int i = 0; i < frames.length; i++) {
      if (frames[i] instanceof MDIChildWnd && !((MDIChildWnd) frames[i]).close()) return;
    }
    app = null;
    mainWnd.dispose();
    if (mainWnd.getDefaultCloseOperation() == JFrame.EXIT_ON_CLOSE) System.exit(0);
  }

  /** A file chooser for the template's files; a saved name gets the extension. Null on cancel. */
  String promptFileName(boolean open) {
    JFileChooser fc = new JFileChooser();
    fc.setFileFilter(new FileNameExtensionFilter(template.res.getFilterDescription(), template.res.getExtension()));
    int r = open ? fc.showOpenDialog(mainWnd) : fc.showSaveDialog(mainWnd);
    if (r != JFileChooser.APPROVE_OPTION) return null;
    String path = fc.getSelectedFile().getPath();
    String ext = "." + template.res.getExtension();
    return open || path.endsWith(ext) ? path : path + ext;
  }

  public static void doMessageBox(String msg) {
    MDIFrameWnd w = getMainWnd();
    JOptionPane.showMessageDialog(w, msg, w == null ? null : w.getTitle(), JOptionPane.INFORMATION_MESSAGE);
  }

  /**
   * type 3 asks Yes/No/Cancel, any other OK/Cancel; helpId is not used. Returns 0 for Yes or OK,
   * 1 for No, 2 for Cancel or a closed box.
   */
  public static int doMessageBox(String msg, int type, int helpId) {
    MDIFrameWnd w = getMainWnd();
    int r = JOptionPane.showConfirmDialog(w, msg, w == null ? null : w.getTitle(),
        type == 3 ? JOptionPane.YES_NO_CANCEL_OPTION : JOptionPane.OK_CANCEL_OPTION);
    return r == JOptionPane.CLOSED_OPTION ? JOptionPane.CANCEL_OPTION : r;
  }
}
