/*
 * Checks window roots (Frame, Dialog, Bean), container controls, menus, tab order and design-time
 * wrappers built from generated UI files. Each file's script logs the name and visibility of each
 * event handed to ev, which log reads back. One test starts child JVMs that run a UI class's own
 * main through this class's main, to check that closing the window ends the process with code 0.
 * Properties and events share one compact "name=value|..." syntax built by c.
 */
package com.cs.uid.renderer.java.components;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.*;
import java.awt.event.WindowEvent;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.io.File;

import javax.swing.*;
import javax.swing.border.TitledBorder;

import org.junit.Test;

public class WindowsTest {

	/** a component; props "name=value|..." where "onX=h" binds event X to handler h */
	static String c(String id, String cls, String props, String inner) {
		String s = "<component id='" + id + "' class='" + cls + "'>";
		for (String p : props.split("\\|"))
			if (p.startsWith("on"))
				s += "<event name='" + p.substring(2, p.indexOf('=')) + "' handler='" + p.substring(p.indexOf('=') + 1) + "'/>";
			else if (p.length() > 0)
				s += "<property name='" + p.substring(0, p.indexOf('=')) + "' value='" + p.substring(p.indexOf('=') + 1) + "'/>";
		return s + inner + "</component>";
	}

	/** the UI file; its script logs "event:visible " of each event sent to ev */
	static File file(String name, String root) throws Exception {
		return TestUI.ui(name, "<uid><interface>" + root
				+ "<script><![CDATA[var log = ''; function ev(e) { log += e.getName() + ':' + isVisible() + ' '; }]]></script></interface></uid>");
	}

	/**
	 * Same reflective field read as in ControlsTest, but for whichever UI object is passed in.
	 */
	static <T> T w(Object ui, String id) throws Exception {
		return (T) ui.getClass().getField(id).get(ui);
	}

	static String log(Object ui) throws Exception {
		return String.valueOf(((ScriptEnvironment) ui).executeScript("log"));
	}

	@Test
	public void windowRoots() throws Exception {
		FrameWrapper f = (FrameWrapper) TestUI.load(file("frame.xml",
				c("f", "Frame", "title=F|size=300,200|location=5,6|background=1,2,3", "")));
		JFrame jf = (JFrame) f.getComponent();
		assertEquals("F", jf.getTitle());
		// The frame's bounds combine its location and size properties.
		assertEquals(new Rectangle(5, 6, 300, 200), f.getBounds());
		// The frame's background is applied to its content pane.
		assertEquals(new Color(1, 2, 3), jf.getContentPane().getBackground());

		final DialogWrapper d = (DialogWrapper) TestUI.load(file("dialog.xml",
				c("d", "Dialog", "title=D|bounds=1,2,250,150|modal=true|background=4,5,6|onbeforeShow=ev", "")));
		JDialog jd = (JDialog) d.getComponent();
		assertEquals(new Rectangle(1, 2, 250, 150), jd.getBounds());
		assertEquals(new Color(4, 5, 6), d.getBackground());
		assertTrue(jd.isModal());
		// setVisible on a modal dialog blocks until it closes, so it runs later on the event
		// thread while the test waits for the dialog, whose title awaitDialog returns.
		SwingUtilities.invokeLater(() -> d.setVisible(true));
		assertEquals("D", TestUI.awaitDialog());
		// beforeShow ran while the dialog was not yet visible.
		assertEquals("beforeShow:false ", log(d));

		// a Bean root is shown in a frame of its size plus the frame border
		Class k = TestUI.load(file("bean.xml", c("b", "Bean", "size=200,100", ""))).getClass();
		// Sets the look and feel property to the current look and feel before the stand-alone run.
		System.setProperty("com.cs.uid.renderer.laf", UIManager.getLookAndFeel().getClass().getName());
		UIRunTime.runAsStandAlone(k, new String[] {"dontQuit"});
		Window[] ws = Window.getWindows();
		// The frame just shown is taken as the last window Window.getWindows returns.
		JFrame shown = (JFrame) ws[ws.length - 1];
		// The frame is 8 wider and 28 taller than the 200 by 100 bean it shows, as the asserted
		// sizes give.
		assertEquals(new Dimension(208, 128), shown.getSize());
		assertEquals(new Dimension(200, 100), shown.getContentPane().getComponent(0).getSize());
		shown.dispose();
	}

	/** child JVM: starts a UI class through its own main, closes its window, and waits to be ended */
	public static void main(String[] a) throws Exception {
		// a[0] is the UI file's URI, from which UIBeanClassCache gives the generated class.
		final Class k = UIBeanClassCache.getClass(a[0]);
		// main runs on its own thread, since showing a modal dialog root would block it.
		new Thread(() -> {
			try {
				k.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}).start();
		// Polls up to 100 times at 100 ms for a showing window and asks it to close on the event
		// thread; exit 3 is reached only if the JVM is still running 5 seconds later, and exit 4
		// if no window ever showed.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window w : Window.getWindows())
				if (w.isShowing()) {
					EventQueue.invokeLater(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
					Thread.sleep(5000);
					System.exit(3);
				}
		System.exit(4);
	}

	@Test
	public void standAloneMainEndsOnClose() throws Exception {
		for (String root : new String[] {"Frame", "Dialog"}) {
			// Both strings are literals, so the identity check matches the array's "Dialog"
			// element.
			File f = file("main" + root + ".xml", c("m", root, "title=M|size=200,100" + (root == "Dialog" ? "|modal=true" : ""), ""));
			// The child JVM uses the same classpath and runs this class's main with the UI file's
			// URI, sharing this process's output.
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
					getClass().getName(), f.toURI().toString()).inheritIO().start();
			// The root name is the failure message, showing which root did not end with code 0.
			assertEquals(root, 0, p.waitFor());
		}
	}

	@Test
	public void containers() throws Exception {
		Object ui = TestUI.load(file("containers.xml", c("f", "Frame", "size=320,200", c("p", "Panel", "bounds=0,0,90,50|title=Grp|background=7,8,9", "")
				+ c("s", "ScrollPane", "bounds=0,60,90,50", c("x", "ListBox", "", ""))
				+ c("t", "TabPanel", "bounds=100,0,200,150|tabPlacement=bottom|onselChanged=ev",
						c("a", "TabPage", "header=A", c("b", "Button", "text=B", "")) + c("z", "TabPage", "header=Z", c("y", "Button", "text=Y|bounds=5,5,60,22", ""))))));
		PanelWrapper p = w(ui, "p");
		JPanel jp = (JPanel) p.getComponent();
		assertEquals("Grp", ((TitledBorder) jp.getBorder()).getTitle());
		assertEquals(new Color(7, 8, 9), jp.getBackground());
		// An empty title removes the border altogether rather than leaving an empty titled one.
		p.setTitle("");
		assertNull(jp.getBorder());
		ComponentWrapper x = w(ui, "x");
		// A ScrollPane's child becomes its viewport view.
		assertSame(x.getComponent(), ((JScrollPane) ((ComponentWrapper) w(ui, "s")).getComponent()).getViewport().getView());

		TabPanelWrapper t = w(ui, "t");
		JTabbedPane jt = (JTabbedPane) t.getComponent();
		assertEquals("A|Z|" + SwingConstants.BOTTOM, jt.getTitleAt(0) + "|" + jt.getTitleAt(1) + "|" + jt.getTabPlacement());
		// Setting the selected index as text fires selChanged, logged while the frame is still
		// hidden.
		t.setPropertyAsText("selectedIndex", "1");
		assertEquals("selChanged:false ", log(ui));
		// a click on page Z's button moves the focus to page A's
		ButtonWrapper y = w(ui, "y"), b = w(ui, "b");
		y.addUIEventListener("clicked", e -> b.focus());
		((FrameWrapper) ui).setVisible(true);
		EditTest.focus((Component) y.getComponent());
		SwingUtilities.invokeAndWait(((JButton) y.getComponent())::doClick);
		// Focusing a button on another page switches the tab panel back to that page.
		assertEquals(0, t.getSelectedIndex());
		EditTest.focused((Component) b.getComponent());
		((FrameWrapper) ui).setVisible(false);
	}

	@Test
	public void menus() throws Exception {
		FrameWrapper f = (FrameWrapper) TestUI.load(file("menus.xml", c("f", "Frame", "", c("mm", "MainMenu", "",
				c("m", "Menu", "text=File|mnemonic=F", c("o", "MenuItem", "text=Open|mnemonic=O|onclicked=ev", "")
						+ c("s", "MenuSeperator", "", "") + c("q", "MenuItem", "text=Quit", ""))))));
		JMenuBar bar = ((JFrame) f.getComponent()).getJMenuBar();
		JMenu m = bar.getMenu(0);
		// Three menu components: the two items and the separator between them.
		assertEquals("File" + 'F' + 3, m.getText() + (char) m.getMnemonic() + m.getMenuComponentCount());
		assertTrue(m.getMenuComponent(1) instanceof JSeparator);
		JMenuItem o = m.getItem(0);
		assertEquals("Open" + 'O', o.getText() + (char) o.getMnemonic());
		SwingUtilities.invokeAndWait(o::doClick);
		assertEquals("clicked:false ", log(f));
		try {
			// A second MainMenu must be refused by an exception; fail's AssertionError is not an
			// Exception, so it passes the catch, which checks that the first bar stays.
			f.addChild(ComponentWrapper.create("MainMenu"));
			fail("a second menu bar");
		} catch (Exception e) {
			assertSame(bar, ((JFrame) f.getComponent()).getJMenuBar());
		}
	}

	@Test
	public void tabOrder() throws Exception {
		DialogWrapper d = (DialogWrapper) TestUI.load(file("taborder.xml", c("d", "Dialog", "size=300,200",
				c("e1", "Edit", "bounds=0,0,50,20|tabOrder=3", "") + c("e2", "Edit", "bounds=0,30,50,20|tabOrder=1", "")
						+ c("b", "Button", "bounds=0,60,50,20", "") + c("e3", "Edit", "bounds=0,90,50,20|tabOrder=2", "")
						+ c("e4", "Edit", "bounds=0,120,50,20", ""))));
		d.setVisible(true);
		JDialog jd = (JDialog) d.getComponent();
		String order = "";
		// Steps through the traversal policy six times from the first component, so the last step
		// shows the wrap back to the start.
		Component k = jd.getFocusTraversalPolicy().getFirstComponent(jd);
		for (int i = 0; i < 6; i++, k = jd.getFocusTraversalPolicy().getComponentAfter(jd, k))
			for (String id : "e1 e2 e3 e4 b".split(" "))
				if (((ComponentWrapper) w(d, id)).getComponent() == k)
					order += id + " ";
		d.setVisible(false);
		// Edits with a tab order come first by ascending order (e2 1, e3 2, e1 3), then b and e4
		// without one, then the cycle wraps to e2.
		assertEquals("e2 e3 e1 b e4 e2 ", order);
	}

	@Test
	public void designTime() throws Exception {
		// Names are padded with spaces so contains matches whole names only, for example keeping
		// "bean:x.xml" from counting as a container.
		String containers = " Bean Panel RadioGroup ScrollPane TabPage TabPanel Dialog Frame MDIChildFrame ";
		for (String n : (containers + "MDIMainFrame Button Label Edit CheckBox RadioButton Password ListBox Combo LookupEdit Table "
				+ "TableColumn MainMenu Menu MenuItem MenuSeperator bean:x.xml").trim().split(" "))
			assertEquals(n, containers.contains(" " + n + " "), ComponentWrapper.isContainer(n));
		for (String n : "Bean Dialog Frame MDIChildFrame MDIMainFrame".split(" ")) {
			// Each design-time wrapper must read back as text every property its BeanInfo lists.
			ComponentWrapper cw = ComponentWrapper.create("DesignTime" + n);
			for (PropertyDescriptor pd : ((BeanInfo) Class.forName(cw.getClass().getName() + "BeanInfo").newInstance()).getPropertyDescriptors()) {
				Class t = pd.getPropertyType();
				// Strings get "x", booleans "true", colours "1,2,3", and any other type "3,4".
				String v = t == String.class ? "x" : t == boolean.class ? "true" : t == Color.class ? "1,2,3" : "3,4";
				cw.setPropertyAsText(pd.getName(), v);
				assertEquals(n + "." + pd.getName(), v, cw.getPropertyAsText(pd.getName()));
			}
		}
	}
}
