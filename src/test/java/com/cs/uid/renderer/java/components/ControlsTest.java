/*
 * Checks that one UI description holding a button, a label, a check box, two radio groups, a
 * password field and a list box is built into Swing controls with the declared properties, and
 * that actions done on the Swing side reach the script handler. The UI is generated once into the
 * static ui by load and shared by every test; setUp empties the script variable log so each test
 * sees only its own events. Wrappers are reached by reflection on the generated UI class through
 * w, and script values are read back through js. The last test also reloads this class in a
 * separate class loader with the jar-resource property set.
 */
package com.cs.uid.renderer.java.components;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.Util;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import javax.imageio.ImageIO;
import javax.swing.*;

import org.junit.Before;
import org.mozilla.javascript.Wrapper;
import org.junit.Test;

public class ControlsTest {
	/**
	 * Name of the system property that utilResolvesAgainstTheUI sets to "true" for the reloaded
	 * copy and clears in its finally block.
	 */
	static final String JAR = "com.cs.uid.renderer.java.runtime.useJarResources";
	static File file;
	static ComponentWrapper ui;

	/**
	 * Splits props on "|" and takes each value as everything after the first "="; empty segments
	 * are skipped, but any other segment must contain "=" or substring fails. Example: c("b",
	 * "Button", "text=Go", "clicked", "") gives a component b with one text property and a clicked
	 * event bound to ev; a null event leaves out the event element.
	 */
	static String c(String id, String cls, String props, String event, String inner) {
		String s = "<component id='" + id + "' class='" + cls + "'>";
		for (String p : props.split("\\|"))
			if (p.length() > 0)
				s += "<property name='" + p.substring(0, p.indexOf('=')) + "' value='" + p.substring(p.indexOf('=') + 1) + "'/>";
		return s + (event == null ? "" : "<event name='" + event + "' handler='ev'/>") + inner + "</component>";
	}

	/** One UI with every control; each event adds "id.event " to the script variable log. A 7x5 t.png lies beside it. */
	static void load() throws Exception {
		// The label text is XML-escaped here, so the property value the renderer gets is "a&b";
		// group h's value "b" names h2's value, which is how the preselection is checked later.
		file = TestUI.ui("controls.xml", "<uid><interface>" + c("form", "Frame", "", null,
				c("b", "Button", "bounds=1,2,50,20|text=Go|background=255,0,0|foreground=0,0,255|tooltip=tip|image=t.png", "clicked", "")
				+ c("l", "Label", "text=a&amp;b|foreground=0,0,255|font=Dialog,1,14|alignment=right|image=t.png", null, "")
				+ c("cb", "CheckBox", "text=C", "stateChanged", "")
				+ c("g", "RadioGroup", "", "selChanged", c("r1", "RadioButton", "text=One|value=1", "stateChanged", "")
						+ c("r2", "RadioButton", "value=2", null, ""))
				+ c("h", "RadioGroup", "value=b", null, c("h1", "RadioButton", "value=a", null, "") + c("h2", "RadioButton", "value=b", null, ""))
				+ c("p", "Password", "", null, "") + c("x", "ListBox", "", "selChanged", ""))
				+ "<script><![CDATA[var log = ''; function ev(e) { log += e.getSource().getName() + '.' + e.getName() + ' '; }]]></script></interface></uid>");
		// The image must exist before TestUI.load, because the button and label properties load it
		// as an icon, whose width of 7 the tests assert.
		ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", new File(file.getParentFile(), "t.png"));
		ui = TestUI.load(file);
	}

	@Before
	public void setUp() throws Exception {
		// The UI is loaded lazily on the first test and kept in the static field for the rest.
		if (ui == null)
			load();
		js("log = ''");
	}

	/**
	 * Reads the public field named id from the generated UI object; the unchecked cast only fails
	 * at the caller's assignment if the type is wrong.
	 */
	static <T> T w(String id) throws Exception {
		return (T) ui.getClass().getField(id).get(ui);
	}

	/**
	 * Rhino hands Java objects back inside a Wrapper, so they are unwrapped first, letting
	 * String.valueOf show the Java value rather than the wrapper.
	 */
	static String js(String code) throws Exception {
		Object o = ((ScriptEnvironment) ui).executeScript(code);
		return String.valueOf(o instanceof Wrapper ? ((Wrapper) o).unwrap() : o);
	}

	@Test
	public void button() throws Exception {
		ButtonWrapper b = w("b");
		JButton j = (JButton) b.getComponent();
		// getImage returns the property text as given, while the Swing button holds the loaded
		// icon.
		assertEquals("Go|tip|t.png", j.getText() + "|" + j.getToolTipText() + "|" + b.getImage());
		assertEquals(new java.awt.Rectangle(1, 2, 50, 20), j.getBounds());
		assertEquals(Color.red, j.getBackground());
		assertEquals(Color.blue, j.getForeground());
		assertEquals(7, j.getIcon().getIconWidth());
		// The click runs on the event thread and invokeAndWait returns only after it, so the
		// handler has already written log.
		SwingUtilities.invokeAndWait(j::doClick);
		assertEquals("b.clicked ", js("log"));
	}

	@Test
	public void label() throws Exception {
		LabelWrapper l = w("l");
		JLabel j = (JLabel) l.getComponent();
		// The Swing label gets HTML in which the "&" became a line break and the alignment a p
		// attribute, while the wrapper's getText keeps the given text.
		assertEquals("<html><p align=\"right\">a<br>b</p></html>", j.getText());
		assertEquals("a&b", l.getText());
		assertEquals(new Font("Dialog", 1, 14), j.getFont());
		assertEquals(Color.blue, j.getForeground());
		assertEquals(7, j.getIcon().getIconWidth());
		// The alignment words map onto JLabel horizontal alignment constants.
		l.setPropertyAsText("alignment", "center");
		assertEquals(SwingConstants.CENTER, j.getHorizontalAlignment());
		l.setText("x");
		l.setPropertyAsText("alignment", "left");
		// After setText("x") the JLabel holds the plain text, and the alignment reads back as the
		// word given.
		assertEquals("x|left", j.getText() + "|" + l.getPropertyAsText("alignment"));
	}

	@Test
	public void checkAndRadio() throws Exception {
		CheckBoxWrapper cb = w("cb");
		SwingUtilities.invokeAndWait(((JCheckBox) cb.getComponent())::doClick);
		assertTrue(cb.isSelected());
		assertEquals("C|cb.stateChanged ", cb.getText() + "|" + js("log"));
		RadioGroupWrapper g = w("g");
		RadioButtonWrapper r1 = w("r1"), r2 = w("r2");
		assertEquals("One", r1.getText());
		// Group h's value property selected its matching button at load time.
		assertEquals("b", ((RadioGroupWrapper) w("h")).getValue());
		js("log = ''");
		g.setValue("2");
		// The second identical setValue adds no event, which is why the log shows one selChanged.
		g.setValue("2");
		assertTrue(r2.isSelected());
		assertEquals("g.selChanged ", js("log"));
		// An empty value clears the selection in the group.
		g.setValue("");
		assertFalse(r2.isSelected() || r1.isSelected());
		assertEquals("", g.getValue());
		SwingUtilities.invokeAndWait(((JRadioButton) r1.getComponent())::doClick);
		assertEquals("1", g.getValue());
		// log was not cleared after the earlier check, so it holds one selChanged from
		// setValue("2"), one from setValue(""), and a third plus r1's stateChanged from the click.
		assertEquals("g.selChanged g.selChanged g.selChanged r1.stateChanged ", js("log"));
	}

	@Test
	public void password() throws Exception {
		JPasswordField j = (JPasswordField) ((PasswordWrapper) w("p")).getComponent();
		// replaceSelection inserts the text the way typing does; the script then reads it back
		// through the wrapper.
		j.replaceSelection("secret");
		assertTrue(j.echoCharIsSet());
		assertEquals("secret", js("p.getText()"));
	}

	@Test
	public void listBox() throws Exception {
		ListBoxWrapper x = w("x");
		// setText selects the matching item, which fires one selChanged.
		js("x.add('a'); x.add('b'); x.add('c'); x.setText('b')");
		assertEquals("b|3|x.selChanged ", x.getText() + "|" + x.getCount() + "|" + js("log"));
		((JList) ((JScrollPane) x.getComponent()).getViewport().getView()).setSelectedIndex(2);
		assertEquals("c", x.getText());
		assertEquals("x.selChanged x.selChanged ", js("log"));
		// Text matching no item leaves no selection, so getText returns null.
		js("x.setText('nope')");
		assertNull(x.getText());
	}

	@Test
	public void utilResolvesAgainstTheUI() throws Exception {
		// Pushing the UI's script environment lets Util resolve relative names against the
		// directory of the UI file; the pop in finally keeps the stack balanced for later tests.
		ScriptRunTime.pushSE((ScriptEnvironment) ui);
		try {
			assertEquals(new File(file.getParentFile(), "t.png").toURI().toURL(), Util.adjustURL("t.png"));
			assertEquals(7, Util.adjustImage("t.png").getWidth(null));
			assertEquals(5, Util.adjustIcon("t.png").getIconHeight());
		} finally {
			ScriptRunTime.popSE();
		}
		// with jar resources, in a fresh class loader since Util reads the switch once
		System.setProperty(JAR, "true");
		String[] cp = System.getProperty("java.class.path").split(File.pathSeparator);
		URL[] urls = new URL[cp.length];
		for (int i = 0; i < cp.length; i++)
			urls[i] = new File(cp[i]).toURI().toURL();
		// The parent is the system loader's parent, so classpath classes are not delegated but
		// loaded anew in l, giving Util and this class their own static state.
		try (URLClassLoader l = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent())) {
			Thread.currentThread().setContextClassLoader(l); // Rhino loads its classes through it
			// inJar runs inside the new loader, so its ui and Util are the fresh copies set up
			// with the property on.
			assertEquals("file|can not find image t.png", l.loadClass(ControlsTest.class.getName()).getMethod("inJar").invoke(null));
		} finally {
			Thread.currentThread().setContextClassLoader(ControlsTest.class.getClassLoader());
			System.clearProperty(JAR);
		}
	}

	/** The UI class's own file is found only through its class loader; t.png beside the UIs is not. */
	public static String inJar() throws Exception {
		// Assigns the static ui of the reloaded copy, leaving the original class's shared UI
		// untouched.
		ui = TestUI.load(TestUI.ui("jar.xml", "<uid><interface><component id='form' class='Frame'/></interface></uid>"));
		ScriptRunTime.pushSE((ScriptEnvironment) ui);
		try {
			// The generated class's own .class file is found through its class loader, and its URL
			// protocol is "file".
			String s = Util.adjustURL(ui.getClass().getName().replace('.', '/') + ".class").getProtocol();
			try {
				// t.png is not on the classpath, so adjustIcon throws and its message is appended
				// to the result.
				Util.adjustIcon("t.png");
			} catch (RuntimeException e) {
				s += "|" + e.getMessage();
			}
			return s;
		} finally {
			ScriptRunTime.popSE();
		}
	}
}
