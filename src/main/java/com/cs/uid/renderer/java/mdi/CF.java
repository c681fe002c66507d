package com.cs.uid.renderer.java.mdi;

import com.cs.ui.mdi.MDIChildWnd;
import com.cs.uid.renderer.java.components.MDIChildFrameWrapper;

import java.awt.FocusTraversalPolicy;

/**
 * The frame of an MDI child UI, on the main window's desktop.
 */
public class CF extends MDIChildWnd {

  MDIChildFrameWrapper w;

  public CF(MDIChildFrameWrapper w) {
    this.w = w;
  }

  public MDIChildFrameWrapper getMDIChildFrameWrapper() {
    return w;
  }

  /** The UI's tab order, once the wrapper has its policy. */
  public FocusTraversalPolicy getFocusTraversalPolicy() {
    return w != null && w.getFocusControlPolicy() != null ? w.getFocusControlPolicy() : super.getFocusTraversalPolicy();
  }

  /** A change made before the frame has its document (while the UI initializes) is not counted. */
  public void setModified(boolean b) {
    if (getDocument() != null) getDocument().setModified(b);
  }
}
