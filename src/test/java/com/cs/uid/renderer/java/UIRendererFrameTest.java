/*
 * Tests UIRendererFrame with user.home set to a fresh temp folder, so the MRU ini files under
 * csuid are the ones the test writes. One test checks that the renderer and designer lists merge,
 * that Browse offers an xml filter, and that a loaded UI is listed while a failed one is not; the
 * other runs the hello example through main and clicks its button.
 */
package com.cs.uid.renderer.java;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class UIRendererFrameTest {

	static JFrame frame(String title) {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && title.equals(f.getTitle()))
				return (JFrame) f;
		throw new AssertionError("no window " + title);
	}

	/**
	 * Depth-first; when a text is given, only JLabel or AbstractButton text is compared, so type
	 * must be one of those.
	 */
	static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component k : c.getComponents()) {
			if (type.isInstance(k) && (text == null || text.equals(k instanceof JLabel ? ((JLabel) k).getText() : ((AbstractButton) k).getText())))
				return type.cast(k);
			if (k instanceof Container && find((Container) k, type, text) != null)
				return find((Container) k, type, text);
		}
		return null;
	}

	/**
	 * For paths a.xml, b.xml it writes count=2, file0=a.xml, file1=b.xml.
	 */
	static void ini(File home, String name, String... paths) throws Exception {
		StringBuilder sb = new StringBuilder("count=" + paths.length + "\n");
		for (int i = 0; i < paths.length; i++)
			sb.append("file" + i + "=" + paths[i] + "\n");
		Files.write(new File(home, "csuid/" + name).toPath(), sb.toString().getBytes());
	}

	/** A new home folder (user.home) whose renderer MRU file lists paths; the shared list is emptied. */
	static File home(String... paths) throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		new File(home, "csuid").mkdirs();
		System.setProperty("user.home", home.getPath());
		ini(home, "renderer.mru.ini", paths);
		// mruList is static, so entries from an earlier test would otherwise carry over.
		UIRendererFrame.mruList.clear();
		return home;
	}

	static Properties mru(File home) throws Exception {
		Properties p = new Properties();
		p.load(Files.newInputStream(new File(home, "csuid/renderer.mru.ini").toPath()));
		return p;
	}

	@Test
	public void rendererWindowMergesMRUListsBrowsesAndLoads() throws Exception {
		File home = home("a.xml", "b.xml");
		ini(home, "designer.mru.ini", "b.xml", "c.xml");
		final UIRendererFrame f = new UIRendererFrame();
		assertEquals("CS UI Renderer for Java V1.0", f.getTitle());
		// a, b and c: the shared b.xml appears once, and the merged count goes back to the
		// renderer file.
		assertEquals(3, f.url.getItemCount());
		assertEquals("c.xml", f.url.getItemAt(2));
		assertEquals("3", mru(home).getProperty("count"));

		// Browse shows a modal chooser, so it runs later on the event thread; index 1 skips the
		// accept-all filter.
		SwingUtilities.invokeLater(() -> f.pbBrowse_actionPerformed(null));
		Thread.sleep(1500);
		JFileChooser fc = null;
		for (java.awt.Window w : java.awt.Window.getWindows())
			if (w.isShowing() && find(w, JFileChooser.class, null) != null)
				fc = find(w, JFileChooser.class, null);
		assertEquals("CS UID Files (.xml)", fc.getChoosableFileFilters()[1].getDescription());
		TestUI.awaitDialog();

		File ui = TestUI.ui("loaded.xml", "<uid><interface><component id='w' class='Frame'>"
				+ "<property name='title' value='Loaded UI'/></component></interface></uid>");
		f.url.setSelectedItem(ui.getPath());
		f.pbLoad_actionPerformed(null);
		frame("Loaded UI").dispose();
		assertEquals("file:///" + ui.getPath(), UIRendererFrame.mruList.get(0));

		// The failed load shows a modal error, so it runs on the event thread while this thread
		// reads and closes it.
		SwingUtilities.invokeLater(() -> {
			f.url.setSelectedItem("/no/such/ui.xml");
			f.pbLoad_actionPerformed(null);
		});
		assertTrue(TestUI.awaitDialog().startsWith("could not loaded UI!"));
		assertEquals(-1, UIRendererFrame.isInMRUList("file:////no/such/ui.xml"));
		f.dispose();
	}

	@Test
	public void rendersHelloExampleAndRunsItsClickHandler() throws Throwable {
		File home = home("a.xml");
		UIRendererFrame.main(new String[] {new File("../examples/hello.xml").getCanonicalFile().toURI().toString()});
		// a.xml sits at file1, one place behind the UI main loaded.
		assertEquals("a.xml", mru(home).getProperty("file1"));
		JFrame hello = frame("Hello");
		SwingUtilities.invokeAndWait(find(hello, AbstractButton.class, "Greet")::doClick);
		assertNotNull(find(hello, JLabel.class, "Hello, world!"));
		hello.dispose();
	}
}
