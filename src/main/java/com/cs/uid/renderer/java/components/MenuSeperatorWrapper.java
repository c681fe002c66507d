package com.cs.uid.renderer.java.components;

/**
 * Marks a separator line in a menu; MenuWrapper adds the separator itself.
 */
public class MenuSeperatorWrapper extends ComponentWrapper {
}
