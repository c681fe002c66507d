/*
 * Keeps a set of radio button wrappers mutually exclusive and exposes the selected button's value
 * as the group's value. Buttons join through addControl, which puts each Swing component in a
 * ButtonGroup, maps it back to its wrapper and listens for its stateChanged events. A button that
 * becomes selected reaches onEvent, which goes through setValue. setValue also handles changes
 * made in code, and each actual change of selection fires selChanged.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.components.event.SelChangedEvent;
import com.cs.uid.renderer.java.components.event.StateChangedEvent;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;

import java.util.Enumeration;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

public class RadioGroupWrapper extends PanelWrapper
{
	/**
	 * Keyed by each member's Swing component, so that group elements can be mapped back to their
	 * wrappers.
	 */
	HashMap buttons = new HashMap();
	ButtonGroup bg = new ButtonGroup();
	RadioButtonWrapper selected;
	/**
	 * Created on the first fire and reused for every later notification.
	 */
	SelChangedEvent selChangedEvent = null;

	public String getValue()
	{
		if (selected == null)
			return "";
		return selected.getValue();
	}

	/**
	 * If two buttons share a value, the first match in group order wins. A value that no button
	 * has, including null, clears the selection, and it fires only if something was selected.
	 */
	public void setValue(String newValue)
	{
		if (selected != null)
		{
			if (selected.getValue().equals(newValue))
				return;
		}

		boolean bFire = false;
		RadioButtonWrapper rbw = findFromValue(newValue);
		if (rbw != null)
		{
			if (selected != rbw)
			{
				selected = rbw;
				selected.setSelected(true);
				bFire = true;
			}
		}
		else
		{
			if (selected != null)
			{
				selected.setSelected(false);
				bFire = true;
			}
			selected = null;
		}

		if (bFire == true)
			fire();
	}

	public RadioButtonWrapper getSelected()
	{
		return selected;
	}

	/**
	 * Matches by identity: the source wrapper's component must be one of the group's elements.
	 */
	boolean exists(Object source)
	{
		if (source instanceof RadioButtonWrapper)
		{
			source = ((RadioButtonWrapper) source).getComponent();
			for (Enumeration e = bg.getElements(); e.hasMoreElements();)
			{
				Object o = e.nextElement();
				if (o == source)
					return true;
			}
		}
		return false;
	}

	RadioButtonWrapper findFromValue(String value)
	{
		for (Enumeration e = bg.getElements(); e.hasMoreElements();)
		{
			Object o = e.nextElement();
			RadioButtonWrapper rbw = (RadioButtonWrapper) buttons.get(o);
			if (rbw != null)
			{
				if (rbw.getValue().equals(value))
					return rbw;
			}
		}
		return null;
	}

	/**
	 * Any control that is not a radio button is ignored and not added to the panel at all.
	 */
	public void addControl(ControlWrapper cw)
	{
		if (cw instanceof RadioButtonWrapper)
		{
			super.addControl(cw);
			bg.add((AbstractButton) cw.getComponent());
			buttons.put(cw.getComponent(), cw);
			cw.addUIEventListener("stateChanged", this);
			RadioButtonWrapper rbw = (RadioButtonWrapper) cw;
			if (rbw.isSelected())
			{
				selected = rbw;
				fire();
			}
		}
	}

	public void onEvent(UIRunTimeEvent e)
	{
		if ((e instanceof StateChangedEvent) && exists(e.getSource()))
		{
			RadioButtonWrapper rbw = (RadioButtonWrapper) e.getSource();
			// Deselection events are ignored because the newly selected button's own event carries
			// the change. setValue's early return stops a second fire when the button is already
			// tracked.
			if (rbw.isSelected())
				setValue(rbw.getValue());
			return;
		}
		super.onEvent(e);
	}

	void fire()
	{
		if (hasListenerForEvent("selChanged"))
		{
			if(selChangedEvent == null)
				selChangedEvent = new SelChangedEvent(this);
			fireUIEvent("selChanged", selChangedEvent);
		}
	}
}
