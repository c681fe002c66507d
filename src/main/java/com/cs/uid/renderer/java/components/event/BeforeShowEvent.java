/*
 * Names its event "beforeShow" by passing that string and the source to UIRunTimeEvent.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * The "beforeShow" event.
 */
public class BeforeShowEvent extends UIRunTimeEvent {

	public BeforeShowEvent(Object source) {
		super("beforeShow", source);
	}
}
