/*
 * Forwards each action event from whatever it is registered on to pbGetUI_actionPerformed of the
 * UIRendererApplet given at construction.
 */
package com.cs.uid.renderer.java;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UIRendererApplet_pbGetUI_actionAdapter implements ActionListener {
  UIRendererApplet adaptee;

  UIRendererApplet_pbGetUI_actionAdapter(UIRendererApplet adaptee) {
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {
    adaptee.pbGetUI_actionPerformed(e);
  }
}
