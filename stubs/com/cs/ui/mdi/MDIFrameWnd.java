// Stand-in for the maker's com.cs.ui.mdi library: the MDI main window, a JFrame whose desktop holds the
// document frames, with the File commands that act on the active one.
package com.cs.ui.mdi;

import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;

public class MDIFrameWnd extends JFrame {

  protected JDesktopPane desktop = createDesktop();

  public MDIFrameWnd() {
    getContentPane().add(desktop);
    setSize(640, 480);
  }

  /** Called once while the window is built; a subclass may paint the desktop its own way. */
  protected JDesktopPane createDesktop() {
    return new JDesktopPane();
  }

  public MDIChildWnd getActiveFrame() {
    return (MDIChildWnd) desktop.getSelectedFrame();
  }

  public void onFileNew() {
    MDIApp.getApp().openDocumentFile(null);
  }

  public void onFileOpen() {
    String path = MDIApp.getApp().promptFileName(true);
    if (path != null) MDIApp.getApp().openDocumentFile(path);
  }

  public void onFileSave() {
    MDIChildWnd f = getActiveFrame();
    if (f != null) f.getDocument().doSave(f.getDocument().pathName);
  }

  public void onFileSaveAs() {
    MDIChildWnd f = getActiveFrame();
    if (f != null) f.getDocument().doSave(null);
  }

  public void onFileClose() {
    MDIChildWnd f = getActiveFrame();
    if (f != null) f.close();
  }

  /** Closing the window is File>Exit: the documents are asked for first, and a Cancel keeps it. */
  protected void processWindowEvent(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING && MDIApp.getApp() != null) MDIApp.getApp().onAppExit();
    else super.processWindowEvent(e);
  }
}
