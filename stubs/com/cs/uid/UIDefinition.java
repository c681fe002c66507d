// Stand-in for the maker's com.cs.uid library: the UI definition model and its reader for the UI XML
// format (<uid> with an optional <beanInfo> and an <interface> holding imports, the root component
// and the script).
package com.cs.uid;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class UIDefinition implements IUIDefinition {
	Interface intf = new Interface();
	BeanInfo beanInfo = new BeanInfo();

	public Interface getInterface() { return intf; }

	public BeanInfo getBeanInfo() { return beanInfo; }

	/** Reads a UI definition from the text of a UI XML file. */
	public static UIDefinition parse(String xml) throws Exception {
		Element uid = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement();
		UIDefinition d = new UIDefinition();
		for (Element part : elements(uid)) {
			boolean bInfo = part.getTagName().equals("beanInfo");
			for (Element e : elements(part)) {
				String tag = e.getTagName();
				if (bInfo && tag.equals("property")) d.beanInfo.properties.add(new Item(e));
				else if (bInfo && tag.equals("firedEvent")) d.beanInfo.firedEvents.add(new Item(e));
				else if (bInfo && tag.equals("handledEvent")) d.beanInfo.handledEvents.add(new Item(e));
				else if (tag.equals("import")) d.intf.imports.add(e.getAttribute("src"));
				else if (tag.equals("component")) d.intf.root = new Component(e);
				else if (tag.equals("script")) d.intf.script = e.getTextContent();
			}
		}
		return d;
	}

	static ArrayList<Element> elements(Element parent) {
		ArrayList<Element> r = new ArrayList<Element>();
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element) r.add((Element) n);
		return r;
	}

	public static class Interface {
		IUIComponent root;
		String script;
		ArrayList<String> imports = new ArrayList<String>();

		public IUIComponent getRoot() { return root; }

		/** The script text, or null when the UI has no script. */
		public String getBehaviorScript() { return script; }

		/** The src of each import, in file order. */
		public ArrayList getImports() { return imports; }
	}

	public static class BeanInfo {
		ArrayList<Item> properties = new ArrayList<Item>(), firedEvents = new ArrayList<Item>(),
				handledEvents = new ArrayList<Item>();

		public int getPropertyCount() { return properties.size(); }

		public Item getProperty(int i) { return properties.get(i); }

		public int getFiredEventCount() { return firedEvents.size(); }

		public Item getFiredEvent(int i) { return firedEvents.get(i); }

		public int getHandledEventCount() { return handledEvents.size(); }

		public Item getHandledEvent(int i) { return handledEvents.get(i); }
	}

	/** One element of the file, read through its attributes (null when absent). */
	public static class Item implements IUIProperty {
		Element e;

		Item(Element e) { this.e = e; }

		String attr(String name) { return e.hasAttribute(name) ? e.getAttribute(name) : null; }

		public String getName() { return attr("name"); }

		public String getValue() { return attr("value"); }

		public String getType() { return attr("type"); }

		public String getMapsTo() { return attr("mapsTo"); }

		public String getHandler() { return attr("handler"); }

		public String getEventName() { return attr("eventName"); }

		public String getHandlerName() { return attr("handlerName"); }
	}

	public static class Properties {
		ArrayList<Item> list = new ArrayList<Item>();

		/** The property of that name, or null. */
		public IUIProperty getProperty(String name) {
			for (Item p : list)
				if (name.equals(p.getName())) return p;
			return null;
		}

		public int getCount() { return list.size(); }

		public IUIProperty get(int i) { return list.get(i); }
	}

	public static class Component implements IUIComponent {
		Element e;
		ArrayList<IUIComponent> children = new ArrayList<IUIComponent>();
		ArrayList<Item> events = new ArrayList<Item>();
		Properties properties = new Properties();

		Component(Element e) {
			this.e = e;
			for (Element c : elements(e)) {
				if (c.getTagName().equals("component")) children.add(new Component(c));
				else if (c.getTagName().equals("property")) properties.list.add(new Item(c));
				else if (c.getTagName().equals("event")) events.add(new Item(c));
			}
		}

		public String getID() { return e.getAttribute("id"); }

		public String getClazz() { return e.getAttribute("class"); }

		public int getChildCount() { return children.size(); }

		public IUIComponent getChild(int i) { return children.get(i); }

		public Properties getProperties() { return properties; }

		public int getEventCount() { return events.size(); }

		public Item getEvent(int i) { return events.get(i); }
	}
}
