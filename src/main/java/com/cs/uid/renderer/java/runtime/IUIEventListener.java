package com.cs.uid.renderer.java.runtime;

/**
 * Receives the UIRunTimeEvents a component fires.
 */
public interface IUIEventListener {
    void onEvent(UIRunTimeEvent e);
}
