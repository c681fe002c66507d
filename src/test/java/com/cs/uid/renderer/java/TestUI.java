/*
 * Writes UI XML as UTF-8 into the temp folder's csuid-test-uis directory, replacing any file of
 * that name, loads it through UIBeanClassCache into an initialized bean, and polls for showing
 * JDialogs to answer and close.
 */
package com.cs.uid.renderer.java;

import com.cs.uid.renderer.java.components.ComponentWrapper;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Shared test helper: writes UI files, loads them as the renderer does, answers modal dialogs. */
public class TestUI {

	public static File ui(String name, String xml) throws Exception {
		File f = new File(System.getProperty("java.io.tmpdir"), "csuid-test-uis/" + name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), xml.getBytes("UTF-8"));
		return f;
	}

	public static ComponentWrapper load(File f) throws Exception {
		// The global scope is read-only once built, so it is reopened before each load, as the
		// renderers do.
		ScriptRunTime.getGlobal().setReadOnly(false);
		ComponentWrapper cw = (ComponentWrapper) UIBeanClassCache.getClass(f.toURI().toURL().toString()).newInstance();
		cw.init();
		return cw;
	}

	public static String awaitDialog() throws Exception {
		return awaitDialog(null);
	}

	/** Waits for a showing dialog; returns its option pane message (or its title), answers it and closes it. */
	public static String awaitDialog(Object answer) throws Exception {
		// 100 polls 100 ms apart give about ten seconds before the AssertionError.
		for (int i = 0; i < 100; i++) {
			for (final Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					final JOptionPane p = find(w);
					String s = p != null ? String.valueOf(p.getMessage()) : ((JDialog) w).getTitle();
					// The answer goes in before dispose, so the call showing the option pane can
					// read it as the chosen value.
					if (p != null && answer != null)
						p.setValue(answer);
					SwingUtilities.invokeAndWait(w::dispose);
					return s;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog showed");
	}

	/**
	 * Depth-first search for the first JOptionPane in the component tree, or null.
	 */
	static JOptionPane find(Component c) {
		if (c instanceof JOptionPane)
			return (JOptionPane) c;
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents()) {
				JOptionPane p = find(k);
				if (p != null)
					return p;
			}
		return null;
	}
}
