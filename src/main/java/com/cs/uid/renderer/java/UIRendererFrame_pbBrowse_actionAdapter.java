/*
 * Forwards each action event from whatever it is registered on to pbBrowse_actionPerformed of the
 * UIRendererFrame given at construction.
 */
package com.cs.uid.renderer.java;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIRendererFrame_pbBrowse_actionAdapter implements ActionListener {
  UIRendererFrame adaptee;

  UIRendererFrame_pbBrowse_actionAdapter(UIRendererFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pbBrowse_actionPerformed(e);
  }
}
