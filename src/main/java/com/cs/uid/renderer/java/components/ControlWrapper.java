package com.cs.uid.renderer.java.components;

public class ControlWrapper extends ComponentWrapper 
 {
 
	public String toString()	{
		return "<ControlWrapper('" + getName() + "')>";
	}

	/**
	 * set UI component's enable status.
	 * 
	 * @param  newEnabled  component's enabled status true to enable.
	 */
	public void setEnabled(boolean newEnabled)
	{
		// These accessors require the wrapped component to be a JComponent, or the cast throws
		// ClassCastException. With no component, setters do nothing, isEnabled and isVisible
		// report true, and getBounds returns null.
		if( c == null)
			return;

		( (javax.swing.JComponent) c ).setEnabled(newEnabled );
	}


	/**
	 * returns UI component enabled or not.
	 * 
	 * @return The component's enable state or true if there is no wrapped component.
	 */
	public boolean isEnabled() 
	{

		if( c == null)
			return true;

		return ( (javax.swing.JComponent) c ).isEnabled();
	}		

	/**
	 * set component visible property.
	 * 
	 * @param  newVisible  component's visible status, true to make it visible.
	 */
	public void setVisible(boolean newVisible)
	{
		if( c == null)
			return;

		( (javax.swing.JComponent) c ).setVisible(newVisible );
	}

	/**
	 * returns UI component visible state..
	 * 
	 * @return The component's visible state or true if there is no wrapped component.
	 */
	public boolean isVisible() {
		if( c == null)
			return true;

		return ( (javax.swing.JComponent) c ).isVisible();
	}
	
	public java.awt.Rectangle getBounds()	{ 
		if( c == null)
				return null;
		return ((javax.swing.JComponent) c).getBounds();	
	}

	public void setBounds(java.awt.Rectangle r)	{
		if( c == null)
			return;
		((javax.swing.JComponent) c).setBounds(r);
	}

	/**
	 * give component the user focus and select the tab that contains it.
	 */
	public void focus()	{
		com.cs.util.Utils.selectParentTab((java.awt.Component) c);
		// Asked for once the tab is selected (Swing refuses the focus to a component on a hidden tab)
		// and after the tab's deferred layout, which gives the focus to the page it shows.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				((javax.swing.JComponent) c).requestFocus();
			}
		});
	}
	
}
