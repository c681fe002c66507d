/*
 * Forwards mouse entering, leaving and release to the matching this_ methods of the given
 * LinkComponent; presses, clicks and motion keep MouseAdapter's empty defaults.
 */
package com.cs.uid.renderer.java.components;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinkComponent_this_mouseAdapter extends MouseAdapter {
  LinkComponent adaptee;

  LinkComponent_this_mouseAdapter(LinkComponent adaptee) {
    this.adaptee = adaptee;
  }

  public void mouseEntered(MouseEvent e) {
    adaptee.this_mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    adaptee.this_mouseExited(e);
  }

  public void mouseReleased(MouseEvent e) {
    adaptee.this_mouseReleased(e);
  }
}
