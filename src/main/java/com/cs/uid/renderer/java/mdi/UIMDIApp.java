package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.MDIApp;

/**
 * The MDI application of a rendered MDI main UI; it becomes MDIApp.getApp(). Its message boxes are
 * MDIApp's doMessageBox(msg) and doMessageBox(msg, 3, 0) (Yes/No/Cancel: 0, 1, 2).
 */
public class UIMDIApp extends MDIApp {

  public UIMDIApp(String applicationName, MF mf, UIMDIDocTemplate dt) {
    super(applicationName, mf, dt);
  }
}
