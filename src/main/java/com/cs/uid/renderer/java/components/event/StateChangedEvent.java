/*
 * Names its event "stateChanged" by passing that string and the source to UIRunTimeEvent.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The "stateChanged" event.
 */
public class StateChangedEvent extends UIRunTimeEvent {

	public StateChangedEvent(Object source) {
		super("stateChanged", source);
	}
}
