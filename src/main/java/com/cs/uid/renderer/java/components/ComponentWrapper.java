package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.runtime.EventSupport;
import com.cs.uid.renderer.java.runtime.IUIEventListener;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;
import com.cs.uid.renderer.java.runtime.UIRunTimeEvent;
import com.cs.util.BeanInfoFactory;
import com.cs.util.Utils;
import org.mozilla.javascript.Scriptable;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A helper class that can use to wrap an UI component.
 */
public class ComponentWrapper implements IUIEventListener {

	public final static String HN_CHANGED = "changed";
	public final static String HN_INIT = "init";
	public final static String HN_CLICKED = "clicked"; 


	// buffers
	static Object[] paramArray = new Object[1];
	static Class[] classArray = new Class[1];

	protected ComponentWrapper parent;
	protected Object c;
	private String name;


	/**
	 * keep our event supports' list.  It lazy initialized
	 */
	HashMap eventSupports = null;

	/**
	 * returns the list of component's property descriptor.
	 */
	PropertyDescriptor[] descriptors = null;



	// cache filtered property descriptors for all subclasses

	/**
	 * keep filtered property descriptors cache. The key is a Class object of
	 * the component for which the PropertyDescriptor list belongs. The
	 * filtered PropertyDescriptor list is cached into the HashMap when it is
	 * first loaded, so the introspection is done only once per class.
	 */
	static HashMap filteredPropertyDescriptors = null;

	/**
	 * Returns the filtered descriptors for a class, introspecting it only on the first request.
	 * Every caller gets the same cached array instance, so callers must not modify it.
	 */
	public static PropertyDescriptor[] getFilteredPropertyDescriptors( Class c )
	{
		PropertyDescriptor[] pds = null;
		// The map is created on the first call. The lookup is skipped then because the new map
		// cannot hold the class yet.
		if(filteredPropertyDescriptors == null)
			filteredPropertyDescriptors = new HashMap(5);
		else
		{
			// try to get from the cache
			pds = (PropertyDescriptor[]) filteredPropertyDescriptors.get(c);
			if(pds != null)
				return pds;
		}

		// filter the properties once and cache the result
		pds = ComponentWrapper.filterProperties(com.cs.util.BeanInfoFactory.getBeanProperties(c));
		filteredPropertyDescriptors.put(c, pds);

		return pds;
	}

	/**
	 * Drops properties that have no setter, and those whose type is exactly Scriptable (subtypes
	 * are kept). Order is preserved. Without Rhino this throws NoClassDefFoundError.
	 */
	static PropertyDescriptor[] filterProperties(
			PropertyDescriptor[] pdescs )
	{
		int firstIndex = 0, secondIndex = 0, filteredPropertyCount = 0, count = pdescs.length;
		PropertyDescriptor desc = null; 
		for( ; firstIndex < count; firstIndex++)
		{
			boolean bFilter = false;
			desc = pdescs[firstIndex];

			// 1. if a property type is a Scriptable then filter it - we don't want to mess with
			// rhino's Scriptable objects
			// 2. if a property is read only, then filter them
			if(desc.getWriteMethod() == null)
				bFilter = true;
			else if(desc.getPropertyType().equals(Scriptable.class))
				bFilter = true;

			if(!bFilter)
				filteredPropertyCount++;
		}
		// If nothing was dropped, the input array itself is returned. Otherwise the array is sized
		// exactly, e.g. 5 properties with 2 read-only gives a new array of 3.
		if(filteredPropertyCount == count)
			return pdescs;

		PropertyDescriptor[] pdescsNew = new PropertyDescriptor[filteredPropertyCount];

		// This pass must apply exactly the same test as the counting pass. If they differ, the
		// copy overruns pdescsNew or leaves null slots.
		for( firstIndex = 0; firstIndex < count; firstIndex++)
		{
			boolean bFilter = false;
			desc = pdescs[firstIndex];

			if(desc.getWriteMethod() == null)
				bFilter = true;
			else if(desc.getPropertyType().equals(Scriptable.class))
				bFilter = true;

			if(!bFilter)
				pdescsNew[secondIndex++] = desc;		
		}

		return pdescsNew;
	}




	/**
	 * A "bean:" prefix is never a container. "Dialog", "Frame", "MDIChildFrame" and "Bean" are
	 * checked through their DesignTime variants, e.g. "Dialog" becomes DesignTimeDialogWrapper. An
	 * unknown class prints a trace and returns false, as does a missing isContainer value.
	 */
	public static boolean isContainer(String clazz ) {
		Class c = null;
		try{
			if(clazz.startsWith("bean:"))
				return false;
			else if (clazz.equals("Dialog") || clazz.equals("Frame") || 
					clazz.equals("MDIChildFrame") || clazz.equals("Bean") )
				clazz = "DesignTime"+clazz;
			c = Class.forName("com.cs.uid.renderer.java.components." + clazz + "Wrapper" );
		}
		catch (Exception ex) {
			// if exception then clazz is not a container or either
			//  com.cs.uid.renderer.java.components.** are not in the classpath!?
			ex.printStackTrace();
			return false;
		}

		BeanInfo bi = BeanInfoFactory.getBeanInfo(c);
		BeanDescriptor desc = bi.getBeanDescriptor();
		Boolean bContainer = (Boolean)desc.getValue("isContainer");
		return  bContainer  != null? bContainer.booleanValue() : false;
	}

	/**
	 * create an instance of a <code> Class </code>.
	 * @param  c  The Class object that we going to create an instance of it.
	 * @return created ComponentWrapper.
	 * @throws java.lang.Exception  If the instance can't be created or initialized.
	 */
	static ComponentWrapper createInstance( Class c ) throws java.lang.Exception
	{
		// Requires an accessible no-argument constructor. init runs before the wrapper is
		// returned, so its descriptors are loaded.
		ComponentWrapper cw = (ComponentWrapper) c.newInstance();
		cw.init();
		return cw;
	}

	/**
	 * creates a component wrapper from an existing URI.
	 * @param  URI  The URI string for UI dresigner resource or the full name of bean component.
	 * @return a ComponentWrapper.
	 * @throws java.lang.Exception  Throwed when exceptions occured.
	 */
	public static ComponentWrapper fromURI(String URI) throws java.lang.Exception {
		// Dispatch compares only the direct superclass name. A class two levels below BeanWrapper
		// falls through to the exception.
		Class c = UIBeanClassCache.getClass(URI);
		if(c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.BeanWrapper"))
			return ComponentWrapper.newBean(URI);
		else if(c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.DialogWrapper"))
			return ComponentWrapper.newDialog(URI);
		else if(c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.FrameWrapper"))
			return ComponentWrapper.newFrame(URI);
		else if(c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.MDIMainFrameWrapper"))
			return ComponentWrapper.newMDIMainFrame(URI);
		else
			throw new Exception("unknown Component Type");
	}

	/**
	 * creates a BeanWrapper from an existing URI.
	 * @param  URI  The URI string for UI dresigner resource or the full name of bean component.
	 * @return a BeanWrapper.
	 * @throws java.lang.Exception  Throws an exception if URI is not a Bean URI.
	 */

	public static BeanWrapper newBean(String URI) throws java.lang.Exception {
		Class c = UIBeanClassCache.getClass(URI);
		// Checks the direct superclass again because newBean is public and can be called without
		// fromURI.
		if(!c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.BeanWrapper"))
			throw new RuntimeException( URI + " is not a bean");
		return (BeanWrapper) ComponentWrapper.createInstance(c);
	}


	/**
	 * creates a DialogWrapper from an existing URI.
	 * @param  URI  The URI string for UI dresigner resource or the full name of bean component.
	 * @return a DialogWrapper.
	 * @throws java.lang.Exception Throws an exception if URI is not a Dialog URI..
	 */

	public static DialogWrapper newDialog(String URI) throws java.lang.Exception {
		Class c = UIBeanClassCache.getClass(URI);
		if(!c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.DialogWrapper"))
			throw new RuntimeException( URI + " is not a Dialog");
		return (DialogWrapper) ComponentWrapper.createInstance(c);
	}

	/**
	 * creates a FrameWrapper from an existing URI.
	 * @param  URI  The URI string for UI dresigner resource or the full name of bean component.
	 * @return a FrameWrapper.
	 * @throws java.lang.Exception Throws an exception if URI is not a Frame URI.
	 */

	public static FrameWrapper newFrame(String URI) throws java.lang.Exception {
		Class c = UIBeanClassCache.getClass(URI);
		if(!c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.FrameWrapper"))
			throw new RuntimeException( URI + " is not a Frame");
		return (FrameWrapper) ComponentWrapper.createInstance(c);
	}

	public static MDIMainFrameWrapper newMDIMainFrame(String URI) throws java.lang.Exception {
		Class c = UIBeanClassCache.getClass(URI);
		if(!c.getSuperclass().getName().equals("com.cs.uid.renderer.java.components.MDIMainFrameWrapper"))
			throw new RuntimeException( URI + " is not a MDIMainFrame");
		return (MDIMainFrameWrapper) ComponentWrapper.createInstance(c);
	}

	// -- end of class creation methods

	public static ComponentWrapper newWrapper(String clazz) throws java.lang.Exception {
		 
		
		ComponentWrapper cw = null;

		// The prefix is stripped before lookup ("bean:" is 5 characters, "dlg:" and "frm:" are 4),
		// e.g. "dlg:Main" becomes newDialog("Main"). A plain name like "Button" loads
		// com.cs.uid.renderer.java.components.ButtonWrapper.
		if(clazz == null)
			throw new Exception("class can not be null");
		else if(clazz.startsWith("bean:"))	
			return ComponentWrapper.newBean(clazz.substring(5));
		else if(clazz.startsWith("dlg:"))
			return ComponentWrapper.newDialog(clazz.substring(4));
		else if(clazz.startsWith("frm:"))
			return ComponentWrapper.newFrame(clazz.substring(4));
		else
			cw = (ComponentWrapper) Class.forName("com.cs.uid.renderer.java.components." + 
					clazz + "Wrapper" ).newInstance();	
		// Only the plain-name path reaches here. The prefixed paths already ran init inside
		// createInstance.
		cw.init();
		return cw;
	}

	public static ComponentWrapper create(String clazz) throws java.lang.Exception {
		return newWrapper(clazz);  
	}


	public Object getComponent() {
		return c;
	}


	/**
	 * init method.
	 * load a list of properties for current class during initialize the ComponentWrapper.
	 */
	public void init() throws Exception
	{
		// Uses the runtime class, so each subclass gets its own filtered list. Until this runs,
		// descriptors is null and property lookups throw NullPointerException.
		descriptors = getFilteredPropertyDescriptors(getClass());
	}

	public void prepared() {
	}

	public boolean hasProperty(String name) {
		return getPropertyDescriptor(name) != null;
	}

	/**
	 * get the property list for current class.
	 * @return a list of PropertyDescriptor objects.
	 */
	public PropertyDescriptor[] getProperties() {
		return descriptors;
	}

	public void addChild(ComponentWrapper child) throws Exception { }


	/**
	 * Enumerated labels are checked before the declared type. An unmatched label gives null. A
	 * non-numeric value for an int property throws NumberFormatException. An unknown property, or
	 * one of another type, returns the string unchanged.
	 */
	public Object convertPropertyValue(String name, String value)
	{

		// look for enum values first
		Object[] os = isEnum(name);
		if( os != null )
			return convertEnumeratedPropertyValue(os, value);
		else
		{
			// handle spectial properies
			Class type = getPropertyType(name);

			if(type == Rectangle.class)
				return Utils.rectangleFromString(value);
			else if((type == boolean.class || type == Boolean.class))
				return Utils.booleanFromString(value);
			else if((type == int.class || type == Integer.class))
				return Integer.valueOf(value);
			else if( type == Color.class)
				return Utils.colorFromString(value);
			else if( type == Font.class)
				return  Utils.fontFromString(value);
			else if( type == Dimension.class)
				return  Utils.dimensionFromString(value);
			else if( type == Point.class)
				return  Utils.pointFromString(value);
			else
				return value;
		}
	}

	/**
	 * There is no int branch, so integers fall through to toString. A null value becomes "" only
	 * on that last branch.
	 */
	public String convertPropertyValue(String name, Object value)
	{
		// check enums first
		Object[] os = isEnum(name);
		if( os != null )
			return convertEnumeratedPropertyValue(os, value);
		else
		{
			// handle special properties
			Class type = getPropertyType(name);

			if(type == Rectangle.class)
				return Utils.rectangleToString((Rectangle)value);
			else if((type == boolean.class || type == Boolean.class))
				return Utils.booleanToString((Boolean)value);
			else if( type == Color.class)
				return Utils.colorToString((Color)value);
			else if( type == Font.class)
				return  Utils.fontToString((Font)value);
			else if( type == Dimension.class)
				return  Utils.dimensionToString((Dimension)value);
			else if( type == Point.class)
				return  Utils.pointToString((Point)value);
			else
				return value == null ? "" : value.toString();
		}

	}

	// check whether a property belong to an enum list and return its converter list

	Object[] isEnum(String name)
	{
		PropertyDescriptor descriptor = getPropertyDescriptor(name);
		if(descriptor == null)
			return null;

		// A flat array of triples: slot i+1 holds the value and slot i+2 its text. Its length must
		// be a multiple of 3, or the loops below read past the end. The JDK's introspector leaves an
		// empty array on plain properties: that is no enumeration.
		Object[] os = (Object[]) descriptor.getValue("enumerationValues");
		return os == null || os.length == 0 ? null : os;
	}

	/**
	 * When no entry matches, value.toString() is returned, so value must not be null then.
	 */
	public String convertEnumeratedPropertyValue(Object[] os, Object value)
	{

		if (os == null ) 
			return value.toString();

		for (int i = 0; i < os.length; i += 3) {
			if (os[i+1].equals(value)) {
				return (String)os[i+2];
			}
		}
		return value.toString();
	}

	/**
	 * Matches on the text slot. A null value or no match returns null.
	 */
	public Object convertEnumeratedPropertyValue( Object[] os, String value )
	{
		if(os == null )
			return null;

		for (int i = 0; i < os.length; i += 3) {
			if (os[i+2].equals(value)) {
				return os[i+1];
			}   
		}
		return null;
	}

	/**
	 * returns the property class type for a property name.
	 * @param  name  The property name
	 * @return The type of property as Class type.
	 */
	public Class getPropertyType(String name) {
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if(pd == null)
			return null;
		return pd.getPropertyType();
	}

	/**
	 * get a property setter method object.
	 * @param  name  The property name
	 * @return The setter method for this property name or null if no setter method.
	 */
	Method getSetterMethod(String name) {
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if(pd == null)
			return null;

		return pd.getWriteMethod();
	}

	/**
	 * get a property getter method object.
	 * @param  name  The property name
	 * @return The getter method for this property name or null if no getter method.
	 */
	Method getGetterMethod(String name) {
		PropertyDescriptor pd = getPropertyDescriptor(name);
		if(pd == null)
			return null;
		return pd.getReadMethod();
	}


	/**
	 * An exact, case-sensitive linear search over the filtered list only. Read-only properties are
	 * therefore invisible to getProperty and hasProperty as well.
	 */
	PropertyDescriptor getPropertyDescriptor(String name)
	{
		 
		for(int i=0; i < descriptors.length ; i++)
			if(  descriptors[i].getName().equals(name) )
				return descriptors[i];

		return null;
	}


	/**
	 * set a property value.
	 * @param  name   The property name
	 * @param  value  The value of property
	 */
	public void setProperty(String name, Object value) {

		// The setter is invoked on this wrapper, not on the wrapped component. Failures are
		// printed, never thrown.
		Method setter = getSetterMethod(name);


		if(setter != null) {
			try {
				// A static buffer shared by all instances. Each call overwrites the previous
				// argument.
				paramArray[0] = value;
				setter.invoke(this, paramArray);

				// Fire the property change event
				this.firePropertyChange( name, null, value);
			}
			catch(java.lang.IllegalArgumentException ex)
			{
				System.err.println("exception when setting " + getName() + "." + name);
				System.err.flush();
				ex.printStackTrace();
			}
			catch(java.lang.IllegalAccessException ex2) {
				System.err.println("exception when setting " + getName() + "." + name);
				System.err.flush();
				ex2.printStackTrace();
			}
			catch(java.lang.reflect.InvocationTargetException ex3) {
				System.err.println("exception when setting " + getName() + "." + name);
				System.err.flush();
				ex3.printStackTrace();
			}
		}
		else
		{
			System.err.println("exception when setting " + getName() + "." + name);
			System.err.println("no setter method for property!." );
		}
	}

	/**
	 * returns property value.
	 * @param  name  The name of property.
	 * @return the value of property
	 */
	public Object getProperty(String name) {
		Method getter = getGetterMethod(name);
		if(getter != null)
		{
			try {
				// Returns null when there is no getter or the call fails, the same as a property
				// whose value is null.
				return getter.invoke(this, null);
			}
			catch(java.lang.IllegalArgumentException ex) {
				ex.printStackTrace();
			}
			catch(java.lang.IllegalAccessException ex2) {
				ex2.printStackTrace();
			}
			catch(java.lang.reflect.InvocationTargetException ex3) {
				ex3.printStackTrace();
			}
		}
		else
			System.out.println("getter method not found!. " + getName() + "." + name);
		return null;
	}

	/**
	 * set a property value with the string representation of value.
	 * @param  name  The name of property.
	 * @param  value The string representation of propert's value.
	 */
	public void setPropertyAsText( String name, String value ) {
		setProperty(name, convertPropertyValue(name,value));
	}

	/**
	 * returns the string representation of a property's value.
	 * @param name The name of property.
	 * @return The string representation of a property's value.
	 */
	public String getPropertyAsText( String name ) {
		Object value = getProperty(name);
		return convertPropertyValue(name, value);
	}


	public String toString()
	{
		if(name != null)
			return  "<ComponentWrapper('" + name + "')>";
		else
			return "<ComponentWrapper('null')>";  
	}

	/**
	 * set component name.
	 * @param  newName The new name of component.
	 */
	public void setName(String newName) {
		name = newName;
	}


	/**
	 * return component name.
	 * @return  The name of component.
	 */
	public String getName() {
		return name;
	}


	/**
	 * set default text for component.
	 * @param  newText The text to set; only applied when the component has a readable text property.
	 */
	public void setDefaultText(String newText)	{
		// Only the getter is checked. If "text" has no setter, setProperty reports it on stderr.
		if(getGetterMethod("text") != null)
			setProperty("text", newText);
	}

	/**
	 * handle event caught from its targets.
	 * @param e a UIRunTimeEvent.
	 */
	public void onEvent(com.cs.uid.renderer.java.runtime.UIRunTimeEvent e) {
	}


	/**
	 * a helper method to fire a property Changed event.
	 * @param name The property name.
	 * @param oldValue The old value of property.
	 * @param newValue The new value of property.
	 */
	protected void firePropertyChange( String name, Object oldValue, Object newValue )
	{		
		// if no listeners then no need to populate the event object
		if (!this.hasListenerForEvent("propertyChanged"))
			return;

		com.cs.uid.renderer.java.components.event.PropertyChangeEvent e = 
			new com.cs.uid.renderer.java.components.event.PropertyChangeEvent(this,name, oldValue, newValue);
		this.fireUIEvent("propertyChanged", e);
	}


	/**
	 * Stays true after the last listener is removed, because removal leaves the EventSupport in
	 * the map.
	 */
	protected boolean hasListenerForEvent(String eventName) {
		if(eventSupports == null) return false;
		return eventSupports.get(eventName) != null;
	}

	/**
	 * One EventSupport is created per event name, on the first listener added for it.
	 */
	public synchronized void addUIEventListener( String name, IUIEventListener l ) {
		if(eventSupports == null )
			eventSupports = new HashMap();

		EventSupport es = (EventSupport)eventSupports.get(name);

		if(es==null) {
			es = new EventSupport();
			eventSupports.put(name, es);
		}
		 
		es.addUIEventListener(l);
	}


	public synchronized void removeUIEventListener( String name, IUIEventListener l ) {
		if(eventSupports == null )
			return;

		EventSupport es = (EventSupport)eventSupports.get(name);

		if( es != null)
			es.removeUIEventListener(l);

	}

	protected void fireUIEvent( String name, UIRunTimeEvent e) {
		if(eventSupports == null )
			return;

		EventSupport es = (EventSupport)eventSupports.get(name);

		if( es != null)
			es.fireUIEvent(e);
	}

	public ComponentWrapper getParent() {
		return parent;
	}

    public void setParent(ComponentWrapper parent) {
        this.parent = parent;
    }
    
}
