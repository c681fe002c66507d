/*
 * Wraps one property change as a runtime event holding the property name with its old and new
 * values; toString reports only the event name, property name and source.
 */
package com.cs.uid.renderer.java.components.event;

import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

public class PropertyChangeEvent extends UIRunTimeEvent {
	
	public static final String PROPERTY_CHANGED = "propertyChanged";

	String propertyName;
	Object oldValue;
	Object newValue;
	
	public PropertyChangeEvent(Object source, String propName, Object oldVal, Object newVal) {
		// The event name passed here is always PROPERTY_CHANGED, so which property changed is told
		// only by propertyName.
		super(PROPERTY_CHANGED, source);
		this.propertyName = propName;
		this.oldValue = oldVal;
		this.newValue = newVal;
	}
	
	public String toString() {
		 return  new StringBuffer().
			append("Event ").
			append(getName()).
			append("(").
			append(propertyName).
			append(") from ").
			append(getSource()).toString();
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
