/*
 * Names its event "clicked" by passing that string and the source to UIRunTimeEvent.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The "clicked" event.
 */
public class ClickedEvent extends UIRunTimeEvent {

	public ClickedEvent(Object source) {
		super("clicked", source);
	}
}
