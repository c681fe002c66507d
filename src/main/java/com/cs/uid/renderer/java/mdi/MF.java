package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.MDIFrameWnd;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.KeyboardFocusManager;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JDesktopPane;
import javax.swing.KeyStroke;

/**
 * The MDI main window of the renderer. Controls added to the content pane keep their bounds; the
 * desktop fills the room below the lowest of them.
 */
public class MF extends MDIFrameWnd {

  Image image;

  public MF() {
    getContentPane().setLayout(new BorderLayout() {
      public void layoutContainer(Container p) {
        int top = 0;
        Component[] cs = p.getComponents();
        for (int i = 0; i < cs.length; i++) {
          if (cs[i] != desktop) top = Math.max(top, cs[i].getY() + cs[i].getHeight());
        }
        desktop.setBounds(0, top, p.getWidth(), p.getHeight() - top);
      }
    });
  }

  /** The image is drawn in the middle of the desktop, behind the child frames. */
  protected JDesktopPane createDesktop() {
    return new JDesktopPane() {
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null)
          g.drawImage(image, (getWidth() - image.getWidth(this)) / 2, (getHeight() - image.getHeight(this)) / 2, this);
      }
    };
  }

  public void setImage(Image i) {
    image = i;
    desktop.repaint();
  }

  /** ks moves the focus to the next control, besides the usual keys. */
  public void setFocusNextKey(KeyStroke ks) {
    Set keys = new HashSet(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
    keys.add(ks);
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
  }
}
