/*
 * Passes only window-activated events to this_windowActivated of the given UIRendererFrame; every
 * other WindowAdapter callback keeps its empty default.
 */
package com.cs.uid.renderer.java;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class UIRendererFrame_this_windowAdapter extends WindowAdapter {
  UIRendererFrame adaptee;

  UIRendererFrame_this_windowAdapter(UIRendererFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void windowActivated(WindowEvent e) {
    adaptee.this_windowActivated(e);
  }
}
