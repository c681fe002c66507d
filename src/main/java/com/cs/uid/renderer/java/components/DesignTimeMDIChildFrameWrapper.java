package com.cs.uid.renderer.java.components;

/**
 * Stands for an MDIChildFrame in a designer.
 */
public class DesignTimeMDIChildFrameWrapper extends DesignTimeBeanWrapper {
}
