/*
 * Forwards each action event from whatever it is registered on to pbLoad_actionPerformed of the
 * UIRendererFrame given at construction.
 */
package com.cs.uid.renderer.java;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIRendererFrame_pbLoad_actionAdapter implements ActionListener {
  UIRendererFrame adaptee;

  UIRendererFrame_pbLoad_actionAdapter(UIRendererFrame adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pbLoad_actionPerformed(e);
  }
}
