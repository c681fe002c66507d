/*
 * Loads small UI documents through TestUI and checks how their scripts behave. It covers when the
 * page script runs relative to imports and component binding, and how handler and syntax errors
 * surface. It also covers how beans, dialogs and frames nest, that script names stay out of the
 * shared global scope, how property-change listeners are called, and that debug mode writes class
 * files. A script error opens a modal dialog. Tests that cause one therefore start the work on the
 * event thread and read the dialog text through awaitDialog, and the timeout rule ends any test
 * left waiting.
 */
package com.cs.uid.renderer.java.runtime;

import static com.cs.uid.renderer.java.TestUI.*;
import static org.junit.Assert.*;

import com.cs.uid.renderer.java.components.*;
import com.cs.uid.renderer.java.components.event.PropertyChangeEvent;

import java.awt.Component;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.FutureTask;

import javax.swing.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class ScriptTest {

	/** a script error while loading opens a modal message: fail instead of waiting on it */
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	/**
	 * Components are reached as public fields of the generated wrapper class, named by their ids.
	 */
	static ComponentWrapper w(Object o, String id) throws Exception {
		return (ComponentWrapper) o.getClass().getField(id).get(o);
	}

	static Object title(ComponentWrapper w) {
		return w.getProperty("title");
	}

	/**
	 * Button XML whose text is its id and whose given event calls the given handler.
	 */
	static String button(String id, String event, String handler) {
		return "<component id='" + id + "' class='Button'><property name='text' value='" + id
				+ "'/><event name='" + event + "' handler='" + handler + "'/></component>";
	}

	/** a frame titled T holding body, with the script */
	static File frame(String name, String body, String script) throws Exception {
		return ui(name, "<uid><interface><component id='f' class='Frame'><property name='title' value='T'/>" + body
				+ "</component><script><![CDATA[" + script + "]]></script></interface></uid>");
	}

	@Test
	public void scriptRunsOnceAfterImportsWithComponentsBound() throws Exception {
		ui("lib/common.js", "function lib() { return 'L'; }");
		File f = ui("s1.xml", "<uid><interface><import src='lib/common.js'/><component id='f' class='Frame'>"
				+ "<property name='title' value='T'/>" + button("ok", "clicked", "x") + "</component>"
				+ "<script>setTitle(getTitle() + lib() + ok.getText());</script></interface></uid>");
		// TLok shows the script ran once, after the imported lib existed and with ok already bound
		// to its wrapper.
		assertEquals("TLok", title(load(f)));
	}

	@Test
	public void handlersRunAndErrorsAreReported() throws Exception {
		ComponentWrapper f = load(frame("s2.xml", "<event name='init' handler='init1'/>" + button("ok", "clicked", "clicked")
				+ button("bad", "clicked", "missing"), "function init1(e) { setTitle(getTitle() + e.getName() + ok.getText()); }"
				+ "function clicked(e) { setTitle(getTitle() + e.getName()); }"));
		assertEquals("Tinitok", title(f));
		JButton bad = (JButton) w(f, "bad").getComponent();
		// The click runs later on the event thread, so the modal error dialog blocks that thread
		// and not the test.
		SwingUtilities.invokeLater(bad::doClick);
		assertTrue(awaitDialog().contains("missing"));
		SwingUtilities.invokeAndWait(((JButton) w(f, "ok").getComponent())::doClick);
		assertEquals("Tinitokclicked", title(f));

		FutureTask<ComponentWrapper> t = new FutureTask<>(() -> load(frame("s2b.xml", "", "var a = 1;\nvar b = ;")));
		SwingUtilities.invokeLater(t);
		assertTrue(awaitDialog().contains("::2::"));
		// The UI still loads, keeping its declared title, after the script failed.
		assertEquals("T", title(t.get()));
	}

	@Test
	public void beanInsideParentWithPropertiesAndEvents() throws Exception {
		ui("sub/b.xml", "<uid><beanInfo><property name='value' type='string' mapsTo='edit1.text'/>"
				+ "<property name='count' type='int'/><firedEvent name='changed'/>"
				+ "<handledEvent eventName='beforeShow' handlerName='shown'/></beanInfo><interface>"
				+ "<component id='bean' class='Bean'><component id='edit1' class='Edit'/></component><script>"
				+ "function shown(e) { edit1.setText('shown'); } function fire(n) { fireUserEvent(n); }</script></interface></uid>");
		ui("sub/d.xml", "<uid><interface><component id='d' class='Dialog'><property name='title' value='D'/></component></interface></uid>");
		ui("sub/fr.xml", "<uid><interface><component id='fr' class='Frame'><property name='title' value='F'/></component></interface></uid>");
		// The bean:, dlg: and frm: class prefixes embed other UI files by path.
		ComponentWrapper p = load(frame("s3.xml", "<component id='b' class='bean:sub/b.xml'><event name='changed' handler='got'/>"
				+ "</component><component id='d' class='dlg:sub/d.xml'/><component id='fr' class='frm:sub/fr.xml'/>",
				"function got(e) { setTitle(e.getName() + b.getValue()); }"));
		BeanWrapper b = (BeanWrapper) w(p, "b");
		JTextField edit = (JTextField) w(b, "edit1").getComponent();
		assertTrue(SwingUtilities.isDescendingFrom((Component) b.getComponent(), (Component) p.getComponent()));
		// value maps to edit1.text in the bean's beanInfo, so setting it writes the inner field;
		// count has no mapping and comes back as an int.
		b.setPropertyAsText("value", "v1");
		b.setPropertyAsText("count", "5");
		assertEquals("v1", edit.getText());
		assertEquals(5, b.getProperty("count"));
		// fire raises changed, which the parent's got handler receives, reading the value back
		// through getValue.
		b.executeScriptFunction("fire", new Object[] {"changed"});
		assertEquals("changedv1", title(p));
		try {
			// An event the bean does not declare must throw, with its name in the message.
			b.executeScriptFunction("fire", new Object[] {"nope"});
			fail();
		} catch (Exception e) {
			assertTrue(e.toString().contains("nope"));
		}
		((WindowWrapper) p).setVisible(true);
		((JFrame) p.getComponent()).dispose();
		// Showing the parent delivered beforeShow to shown, the handledEvent declared in the bean.
		assertEquals("shown", edit.getText());
		assertTrue(w(p, "d").getComponent() instanceof JDialog);
		assertEquals("D", title(w(p, "d")));
		assertTrue(w(p, "fr").getComponent() instanceof JFrame);
		assertEquals("F", title(w(p, "fr")));
	}

	@Test
	public void scriptNamesStayInTheirOwnUI() throws Exception {
		// fa assigns leak without var. The second UI must see none of leak, shared or fa, yet
		// still reach Java classes such as ArrayList and Integer.
		ScriptEnvironment a = (ScriptEnvironment) load(frame("s4a.xml", "", "var shared = 1; function fa() { leak = 1; } fa();"));
		ComponentWrapper b = load(frame("s4b.xml", "",
				"setTitle(typeof shared + typeof fa + typeof leak + new ArrayList().size() + Integer.parseInt('7'))"));
		assertEquals("undefinedundefinedundefined07", title(b));
		assertNotNull(a.findScriptFunction("fa"));
		ReadOnlyScope g = ScriptRunTime.getGlobal();
		// The first UI's names must not have landed in the global scope either.
		assertFalse(g.has("shared", g) || g.has("fa", g));
	}

	@Test
	public void propertyChangesReachListeners() throws Exception {
		ComponentWrapper f = load(frame("s5.xml", button("ok", "propertyChanged", "pc"), "function pc(e) { setTitle(e.getPropertyName()); }"));
		ComponentWrapper ok = w(f, "ok");
		ArrayList<String> got = new ArrayList<>();
		IUIEventListener second = e -> got.add("2" + ((PropertyChangeEvent) e).getPropertyName());
		ok.addUIEventListener("propertyChanged", e -> got.add("1" + ((PropertyChangeEvent) e).getPropertyName()));
		ok.addUIEventListener("propertyChanged", second);
		ok.setPropertyAsText("text", "Y");
		ok.removeUIEventListener("propertyChanged", second);
		ok.setProperty("enabled", false);
		// Both listeners heard the text change in the order they were added; once second was
		// removed, only the first heard enabled.
		assertEquals("[1text, 2text, 1enabled]", got.toString());
		// The script handler pc is a listener too, and the title shows it ran for the last change.
		assertEquals("enabled", title(f));
	}

	@Test
	public void debugWritesScriptClasses() throws Exception {
		// One second of slack allows for file timestamps coarser than a millisecond.
		long t0 = System.currentTimeMillis() - 1000;
		UIRunTime.setDebug(true);
		try {
			load(frame("s6.xml", "", "var z = 1;"));
		} finally {
			UIRunTime.setDebug(false);
		}
		// Any class file under DefaultRepository.classPath changed since the load began counts as
		// written in debug mode.
		assertTrue(Files.walk(new File(DefaultRepository.classPath).toPath())
				.anyMatch(p -> p.toString().endsWith(".class") && p.toFile().lastModified() >= t0));
	}
}
