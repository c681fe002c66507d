package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

/**
 * An event a bean fires by the name its bean info lists.
 */
public class UserEvent extends UIRunTimeEvent {

	public UserEvent(String name, Object source) {
		super(name, source);
	}
}
