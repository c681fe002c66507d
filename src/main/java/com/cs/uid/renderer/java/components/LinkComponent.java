/*
 * Shows a centred blue label that acts as a hyperlink: its mouse handlers turn it red with a hand
 * cursor on hover, and a left-button release over it hands the component to the nearest enclosing
 * LinkListener. The listener is looked up only on the first navigation, by walking up the parent
 * chain, and the result is cached even when it is null.
 */
package com.cs.uid.renderer.java.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class LinkComponent extends JLabel {
  private boolean bOver = false;
  private boolean bPressed = false;
  private String link = null;
  private LinkListener listener = null;
  private boolean bSearchedForListener = false;


  public LinkComponent() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    setForeground(Color.blue);
  }
  private void jbInit() throws Exception {
    setForeground(Color.blue);
    setHorizontalAlignment(SwingConstants.CENTER);
    setHorizontalTextPosition(SwingConstants.CENTER);
    addMouseListener(new LinkComponent_this_mouseAdapter(this));
  }

  void this_mouseEntered(MouseEvent e) {
    bOver = true;
    setForeground(Color.red);
    setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    repaint();
  }

  void this_mouseExited(MouseEvent e) {
    bOver = false;
    setForeground(Color.blue);
    repaint();
  }

  void this_mouseReleased(MouseEvent e) {
    // Requires button 1, the pointer still over the label (so dragging off before release cancels)
    // and a link that has been set.
    if((e.getModifiers() & InputEvent.BUTTON1_MASK) > 0 && bOver && link != null) {
        navigate();
    }
  }

  public String getLink() {
    return this.link;
  }

  public void setLink(String link) {
    this.link = link;
    setToolTipText(link);
  }

  private void navigate() {
    if(!bSearchedForListener) {
        // The search result is cached, so a parent that becomes a listener later is not picked up.
        listener = findParentListener(getParent());
        bSearchedForListener = true;
    }
    if(listener == null) return;

    System.out.println("navigating to : " + link);
    listener.pressed(this);
  }

  LinkListener findParentListener(Component c) {
      if(c == null) return null;
      if(c instanceof LinkListener) return (LinkListener)c;
      return findParentListener(c.getParent());
  }
}
