/*
 * Checks the MDI main frame as a stand-alone run: creating, saving, opening and closing child
 * documents, the reopen menu, message and confirmation boxes, the desktop image and maximizing.
 * setUp generates a main UI whose File items call the onFile functions through script handlers,
 * and a child UI whose Edit name is filled from the main frame's application name, then deletes
 * old saves and MRU data and starts the run. exit clears every child's modified flag before Exit
 * so no save question blocks teardown. Tests click menu items, answer file choosers through choose
 * and answer dialogs through TestUI.awaitDialog.
 */
package com.cs.uid.renderer.java.mdi;

import static com.cs.uid.renderer.java.TestUI.awaitDialog;
import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.components.*;
import com.cs.uid.renderer.java.runtime.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.Properties;
import javax.swing.*;
import org.junit.*;

public class MDITest {
	/**
	 * Each command yields a menu item i plus the name, whose clicked handler f plus the name calls
	 * onFile plus the name.
	 */
	static final String[] CMDS = {"New", "Open", "Save", "SaveAs", "Close", "Exit"};
	File dir, main;
	MDIMainFrameWrapper w;
	MF mf;

	@Before
	public void setUp() throws Exception {
		String items = "", script = "";
		for (String c : CMDS) {
			items += "<component id='i" + c + "' class='MenuItem'><property name='text' value='" + c
					+ "'/><event name='clicked' handler='f" + c + "'/></component>";
			script += "function f" + c + "(e){onFile" + c + "()}\n";
		}
		// dir is the folder of the generated UI files; the child's init handler copies the main
		// frame's application name into its name field.
		dir = TestUI.ui("mdichild.xml", "<uid><interface><component id='c' class='MDIChildFrame'>"
				+ "<event name='init' handler='ci'/><component id='name' class='Edit'><property name='bounds' value='5,5,90,20'/>"
				+ "</component></component><script>function ci(e){name.setText(mainFrame.getApplicationName())}</script></interface></uid>")
				.getParentFile();
		// Deletes saves and MRU data from earlier runs, so each test starts empty.
		for (String f : new String[] {"a.pcd", "b.pcd", "c.pcd", "mdi.ini"})
			new File(dir, f).delete();
		// The reopen menu re has no text, which is how reopen finds it; the script's init passes
		// the MRU file path, that menu and 2, and reopenMenu sees at most two entries after three
		// saves.
		main = TestUI.ui("mdimain.xml", "<uid><interface><component id='m' class='MDIMainFrame'>"
				+ "<property name='size' value='600,400'/><property name='childURI' value='mdichild.xml'/>"
				+ "<property name='untitledName' value='Person'/><property name='extension' value='pcd'/>"
				+ "<property name='filterDescription' value='Person Cards'/><property name='applicationName' value='Card App'/>"
				+ "<event name='init' handler='mi'/><component id='mm' class='MainMenu'><component id='file' class='Menu'>" + items
				+ "<component id='re' class='Menu'/></component></component></component><script><![CDATA[" + script
				+ "function mi(e){initMRUSupport('" + new File(dir, "mdi.ini") + "', re, 2)}]]></script></interface></uid>");
		load();
	}

	void load() throws Exception {
		ScriptRunTime.getGlobal().setReadOnly(false);
		UIRunTime.runAsStandAlone(UIBeanClassCache.getClass(main.toURI().toString()), new String[] {"dontQuit"});
		// The main frame wrapper is taken from getInstance after the stand-alone run has built it.
		w = MDIMainFrameWrapper.getInstance();
		mf = (MF) w.getComponent();
	}

	@After
	public void exit() throws Exception {
		// Cleared flags keep onFileExit from asking to save, which would block invokeAndWait.
		for (JInternalFrame f : desktop().getAllFrames())
			((CF) f).setModified(false);
		SwingUtilities.invokeAndWait(w::onFileExit);
	}

	JDesktopPane desktop() {
		// The desktop pane is the first child of the main frame's content pane.
		return (JDesktopPane) mf.getContentPane().getComponent(0);
	}

	/**
	 * Finds an item in the first menu by its text, or null; the empty text matches the reopen
	 * submenu.
	 */
	JMenuItem item(String text) {
		for (Component c : mf.getJMenuBar().getMenu(0).getMenuComponents())
			if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(text))
				return (JMenuItem) c;
		return null;
	}

	JMenu reopen() {
		return (JMenu) item("");
	}

	void click(JMenuItem i) throws Exception {
		SwingUtilities.invokeAndWait(i::doClick);
	}

	void later(JMenuItem i) {
		SwingUtilities.invokeLater(i::doClick);
	}

	/** Answers the showing file chooser with f; returns its filter's description. */
	String choose(File f) throws Exception {
		// Polls up to 100 times at 100 ms for a showing window holding a file chooser, then sets
		// the file and approves it on the event thread.
		for (int i = 0; i < 100; i++, Thread.sleep(100))
			for (Window d : Window.getWindows()) {
				JFileChooser fc = d.isShowing() ? find((Container) d) : null;
				if (fc != null) {
					SwingUtilities.invokeAndWait(() -> {
						fc.setSelectedFile(f);
						fc.approveSelection();
					});
					// The empty task returns only after events queued before it have run, so the
					// chosen action has been handled when the description is read.
					SwingUtilities.invokeAndWait(() -> {});
					return fc.getFileFilter().getDescription();
				}
			}
		throw new AssertionError("no chooser");
	}

	/**
	 * Depth-first search that returns the first JFileChooser in the component tree, or null.
	 */
	static JFileChooser find(Container c) {
		if (c instanceof JFileChooser)
			return (JFileChooser) c;
		for (Component k : c.getComponents())
			if (k instanceof Container && find((Container) k) != null)
				return find((Container) k);
		return null;
	}

	CF active() {
		return (CF) mf.getActiveFrame();
	}

	ComponentWrapper field(String f) throws Exception {
		// Reads a public field from the active child's wrapper by reflection; it fails when no
		// child is active.
		MDIChildFrameWrapper cw = active().getMDIChildFrameWrapper();
		return (ComponentWrapper) cw.getClass().getField(f).get(cw);
	}

	/**
	 * Reads a saved file as Java properties and returns its "name" entry.
	 */
	String saved(String f) throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(new File(dir, f))) {
			p.load(in);
		}
		return p.getProperty("name");
	}

	/**
	 * Opens a new child and answers Save As with f; later is used because the chooser blocks the
	 * event thread.
	 */
	String saveAs(String f) throws Exception {
		click(item("New"));
		later(item("SaveAs"));
		return choose(new File(dir, f));
	}

	@Test
	public void newChildFromChildUI() throws Exception {
		assertEquals("Card App", mf.getTitle());
		click(item("New"));
		click(item("New"));
		// Two New clicks give the second untitled child the untitledName with 2 appended.
		assertEquals("Person2", active().getTitle());
		assertEquals("Card App", field("name").getPropertyAsText("text"));
	}

	@Test
	public void saveOpenAndAskBeforeClosing() throws Exception {
		click(item("New"));
		field("name").setPropertyAsText("text", "Alice");
		later(item("SaveAs"));
		// The base name "a" is saved as a.pcd with the configured extension, and the chooser's
		// filter shows the filterDescription.
		assertEquals("Person Cards", choose(new File(dir, "a")));
		assertEquals("Alice", saved("a.pcd"));
		click(item("Close"));
		// Closing an unmodified child asks nothing, leaving no active child.
		assertNull(active());
		later(item("Open"));
		choose(new File(dir, "a.pcd"));
		assertEquals("a.pcd", active().getTitle());
		assertEquals("Alice", field("name").getPropertyAsText("text"));
		field("name").setPropertyAsText("text", "Bob");
		click(item("Save"));
		assertEquals("Bob", saved("a.pcd"));
		active().setModified(true);
		later(item("Close"));
		// A modified child makes Close ask with a message naming the file; after the answer the
		// child stays open.
		assertTrue(awaitDialog(2).contains("a.pcd"));
		// Exit asks the same way, and the asserts below check that neither the child nor the main
		// frame went away.
		later(item("Exit"));
		awaitDialog(2);
		SwingUtilities.invokeAndWait(() -> {});
		assertNotNull(active());
		assertTrue(mf.isShowing());
	}

	@Test
	public void reopenMenu() throws Exception {
		saveAs("a");
		saveAs("b");
		saveAs("c");
		String b = new File(dir, "b.pcd").getPath(), c = new File(dir, "c.pcd").getPath();
		// Exiting and loading again makes the new run read the MRU list back from mdi.ini.
		exit();
		load();
		assertEquals(2, reopen().getItemCount());
		// Of the three saves only the last two are kept, newest first, so c leads.
		assertEquals("1 " + c, reopen().getItem(0).getText());
		// Opening b moves it to the top of the list.
		click(reopen().getItem(1));
		assertEquals("b.pcd", active().getTitle());
		assertEquals("1 " + b, reopen().getItem(0).getText());
		new File(c).delete();
		// Reopening the deleted c shows a message naming it and drops it, leaving one entry.
		later(reopen().getItem(1));
		assertTrue(awaitDialog().contains(c));
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals(1, reopen().getItemCount());
	}

	@Test
	public void boxesFramesAndImage() throws Exception {
		// Both boxes block, so they run later on the event thread while awaitDialog finds and
		// answers them.
		SwingUtilities.invokeLater(() -> w.showMessageBox("hi"));
		assertEquals("hi", awaitDialog());
		boolean[] yes = new boolean[1];
		SwingUtilities.invokeLater(() -> yes[0] = w.showConfirmationBox("sure?"));
		assertEquals("sure?", awaitDialog(0));
		// Flushes the event queue so the confirmation result has been stored before it is checked.
		SwingUtilities.invokeAndWait(() -> {});
		assertTrue(yes[0]);
		BufferedImage img = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.RED);
		g.fillRect(0, 0, 40, 40);
		javax.imageio.ImageIO.write(img, "png", new File(dir, "logo.png"));
		// The relative image name is resolved against the UI directory through the pushed
		// environment.
		ScriptRunTime.pushSE(w);
		try {
			w.setMDIClientImage("logo.png");
		} finally {
			ScriptRunTime.popSE();
		}
		JDesktopPane d = desktop();
		BufferedImage shot = new BufferedImage(d.getWidth(), d.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> d.paint(shot.getGraphics()));
		// The desktop's centre pixel must show the red image.
		assertEquals(Color.RED.getRGB(), shot.getRGB(d.getWidth() / 2, d.getHeight() / 2));
		assertNull(w.getActiveFrame());
		click(item("New"));
		assertSame(active().getMDIChildFrameWrapper(), w.getActiveFrame());
		w.maximize();
		// Maximizing is checked only where the toolkit supports that frame state.
		assertTrue(mf.getExtendedState() == Frame.MAXIMIZED_BOTH
				|| !Toolkit.getDefaultToolkit().isFrameStateSupported(Frame.MAXIMIZED_BOTH));
	}
}
