package com.cs.uid.renderer.java.components;

/**
 * Handles a pressed LinkComponent; LinkComponent looks for the nearest ancestor implementing it.
 */
public interface LinkListener {
  void pressed(LinkComponent source);
}
