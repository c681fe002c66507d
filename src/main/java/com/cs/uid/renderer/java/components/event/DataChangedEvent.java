/*
 * Names its event "dataChanged" by passing that string and the source to UIRunTimeEvent.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The "dataChanged" event.
 */
public class DataChangedEvent extends UIRunTimeEvent {

	public DataChangedEvent(Object source) {
		super("dataChanged", source);
	}
}
