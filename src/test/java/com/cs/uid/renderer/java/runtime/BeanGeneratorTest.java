/*
 * Runs the bean generators end to end on small UI documents that TestUI writes to disk.
 * BeanGenerator.main is driven as a command-line tool with its standard output captured. The class
 * it writes is then loaded through a URLClassLoader over the output directory to check its fields,
 * events and runtime behaviour. BeanGenerator2.generateClass is checked the same way through its
 * TEMP_CLASSES_PATH. The ui helper builds the one document shape every test here starts from,
 * varying only the root and child component classes.
 */
package com.cs.uid.renderer.java.runtime;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.components.BeanWrapper;
import com.cs.uid.renderer.java.components.ComponentWrapper;

import java.awt.Frame;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.swing.JFrame;

import org.junit.Test;

public class BeanGeneratorTest {
	/**
	 * The script text must survive being copied into generated Java source. It holds double
	 * quotes, a backslash, a literal backslash-u sequence that must stay as written, and non-ASCII
	 * letters, and the first test checks that scriptCode equals it character for character.
	 */
	static final String SCRIPT = "// \"quoted\" back\\slash \\u0041\n// ÇĞİÖŞÜ çğıöşü\nfunction form_init(e) { setTitle('ığ'); }";

	/**
	 * The root of class clazz calls form_init on init and declares the fired event done. It holds
	 * a child ok of class child and a Panel with a nested Label, and the script sits in CDATA so
	 * its quotes need no XML escaping.
	 */
	static String ui(String clazz, String child) {
		return "<uid><beanInfo><firedEvent name='done'/></beanInfo><interface><component id='form' class='" + clazz
				+ "'><event name='init' handler='form_init'/><component id='ok' class='" + child + "'/>"
				+ "<component id='p' class='Panel'><component id='lbl' class='Label'/></component></component>"
				+ "<script><![CDATA[" + SCRIPT + "]]></script></interface></uid>";
	}

	/**
	 * Returns what main printed; the finally puts the real System.out back even when main throws,
	 * so later tests still print normally.
	 */
	static String main(String... args) throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true, "UTF-8"));
		try {
			BeanGenerator.main(args);
		} finally {
			System.setOut(old);
		}
		return b.toString("UTF-8");
	}

	/**
	 * The test's own loader is the parent, so the generated class finds the wrapper and runtime
	 * classes on the test classpath.
	 */
	static ClassLoader loader(File dir) throws Exception {
		return new URLClassLoader(new URL[] {dir.toURI().toURL()}, BeanGeneratorTest.class.getClassLoader());
	}

	@Test
	public void generatesCompilesAndRunsTheBean() throws Exception {
		File out = Files.createTempDirectory("bg").toFile();
		String log = main(TestUI.ui("bgform.xml", ui("Frame", "Button")).getPath(), out.getPath());
		assertTrue(log, log.contains("compiled successfully to com.cs.ui.compiledBeans.bgform"));
		assertTrue(new File(out, "src/com/cs/ui/compiledBeans/bgform.java").isFile());
		Class c = loader(new File(out, "classes")).loadClass("com.cs.ui.compiledBeans.bgform");
		assertEquals(SCRIPT, c.getField("scriptCode").get(null));
		ScriptRunTime.getGlobal().setReadOnly(false);
		ComponentWrapper cw = (ComponentWrapper) c.newInstance();
		cw.init();
		// form_init sets this non-ASCII title, so a match shows the script ran and its characters
		// survived generation and compilation.
		assertEquals("ığ", ((JFrame) cw.getComponent()).getTitle());
		((JFrame) cw.getComponent()).dispose();
	}

	@Test
	public void reportsMissingFileUsageAndCompileError() throws Exception {
		assertTrue(main("nothere.xml", "x").contains("nothere.xml does not exist."));
		// A single argument is a usage error, reported on standard output rather than thrown.
		assertTrue(main("a").startsWith("usage: BeanGenerator"));
		File out = Files.createTempDirectory("bg").toFile();
		// Nonesuch is no component class, so the build must fail and leave no class file behind.
		String log = main(TestUI.ui("bgbad.xml", ui("Frame", "Nonesuch")).getPath(), out.getPath());
		assertFalse(log, log.contains("compiled successfully"));
		assertFalse(new File(out, "classes/com/cs/ui/compiledBeans/bgbad.class").exists());
		// An import of a script that does not exist must also stop compilation; the same output
		// directory is reused.
		log = main(TestUI.ui("bgimport.xml", ui("Frame", "Button").replace("<component id='form'", "<import src='nothere.js'/><component id='form'")).getPath(), out.getPath());
		assertFalse(log, log.contains("compiled successfully"));
	}

	@Test
	public void beanGenerator2WritesALoadableClass() throws Exception {
		String url = TestUI.ui("bg2bean.xml", ui("Bean", "Button")).toURI().toString();
		String name = BeanGenerator2.generateClass(UIBeanClassCache.beanPackage, url, null);
		File dir = new File(BeanGenerator2.TEMP_CLASSES_PATH);
		assertTrue(new File(dir, name.replace('.', '/') + ".class").isFile());
		ClassLoader l = loader(dir);
		Class c = Class.forName(name, true, l);
		assertEquals(BeanWrapper.class, c.getSuperclass());
		for (String f : new String[] {"ok", "p", "lbl", "scriptCode", "staticUIScript", "firedBeanEvents"})
			c.getDeclaredField(f);
		// The count rules out any field beyond the six named above.
		assertEquals(6, c.getDeclaredFields().length); // none for the root
		// The firedEvent declared in beanInfo becomes the bean's event list.
		assertArrayEquals(new String[] {"done"}, ((BeanWrapper) c.newInstance()).getBeanEvents());

		// Counting showing frames before and after shows that main opened exactly one new window.
		int showing = showingFrames();
		Thread.currentThread().setContextClassLoader(l);
		try {
			// The cast to Object passes the array as the single String[] argument instead of
			// spreading it as varargs.
			c.getMethod("main", String[].class).invoke(null, (Object) new String[] {"dontQuit"});
		} finally {
			Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
		}
		assertEquals(showing + 1, showingFrames());
	}

	static int showingFrames() {
		int n = 0;
		for (Frame f : Frame.getFrames())
			n += f.isShowing() ? 1 : 0;
		return n;
	}
}
