/*
 * Checks the Combo and LookupEdit controls fed by a semicolon-separated lookup file, through
 * script calls and by driving the lookup dialog. The typing and focus helpers come from EditTest
 * by static import. load creates the UI once and writes cities.txt beside it first, since s and l
 * read that file at load time. Design-time creation is checked separately, without the UI.
 */
package com.cs.uid.renderer.java.components;

import static com.cs.uid.renderer.java.components.EditTest.*;
import static org.junit.Assert.*;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.*;

import org.junit.Test;

public class LookupTest {
	static ComponentWrapper ui;

	static String js(String code) throws Exception {
		return String.valueOf(((ScriptEnvironment) ui).executeScript(code));
	}

	/**
	 * Writes the UI file and the lookup file before loading, since both combo s and lookup edit l
	 * name cities.txt.
	 */
	static ComponentWrapper load() throws Exception {
		if (ui == null) {
			File f = TestUI.ui("lookups.xml", "<uid><interface><component id='form' class='Frame'><property name='size' value='300,200'/>"
					+ "<component id='c' class='Combo'><event name='selChanged' handler='ev'/></component>"
					+ "<component id='s' class='Combo'><property name='lookupDataSource' value='cities.txt'/></component>"
					+ "<component id='l' class='LookupEdit'><property name='bounds' value='5,5,90,22'/><property name='format' value='text(2)'/>"
					+ "<property name='lookupDataSource' value='cities.txt'/><property name='lookupDialogTitle' value='Cities'/>"
					+ "<property name='jumpWhenFilled' value='true'/><property name='tabOrder' value='1'/>"
					+ "<event name='updated' handler='ev'/><event name='dataChanged' handler='ev'/></component>"
					+ "<component id='e' class='Edit'><property name='bounds' value='5,30,90,22'/><property name='tabOrder' value='2'/></component>"
					+ "</component><script><![CDATA[var log = ''; function ev(e) { log += e.getSource().getName() + '.' + e.getName() + ' '; }]]></script></interface></uid>");
			// Written as UTF-8 so the "Ç" key survives; each line is key;description.
			Files.write(new File(f.getParentFile(), "cities.txt").toPath(), "A;Ankara\nÇ;Çorum\nDE;Deutschland\n".getBytes("UTF-8"));
			ui = TestUI.load(f);
		}
		return ui;
	}

	@Test
	public void comboItemsTextAndDataSource() throws Exception {
		load();
		// s holds the file's three entries, and item(1) gives the second key.
		assertEquals("3 Ç", js("s.getCount() + ' ' + s.item(1)"));
		js("log = ''; c.add('x'); c.add('y'); c.add('z'); c.remove(0); c.setText('z')");
		// After adding x, y and z and removing index 0, the items are y and z, so selecting z
		// gives index 1; the calls leave three selChanged in the log.
		assertEquals("2 y z 1 c.selChanged c.selChanged c.selChanged ", js("c.getCount() + ' ' + c.item(0) + ' ' + c.getText() + ' ' + c.getSelectedIndex() + ' ' + log"));
		// A non-editable combo rejects unknown text; once editable, free text is kept with no
		// selected index.
		js("c.setText('nope'); c.setEditable(true); c.setText('free')");
		assertEquals("free -1", js("c.getText() + ' ' + c.getSelectedIndex()"));
		js("c.clear()");
		assertEquals("0", js("c.getCount()"));
		// The missing file name is resolved against this UI, so its environment is pushed first.
		ScriptRunTime.pushSE((ScriptEnvironment) ui);
		try {
			((ComboWrapper) ui.getClass().getField("c").get(ui)).setLookupDataSource(LookupDataSource.getLookupDataSourceFromString("missing.txt"));
			// fail throws an AssertionError, not a RuntimeException, so it is not swallowed by the
			// catch below.
			fail();
		} catch (RuntimeException x) {
			assertTrue(x.getMessage(), x.getMessage().startsWith("can not find lookupdatasource "));
		} finally {
			ScriptRunTime.popSE();
		}
	}

	@Test
	public void lookupEditTypesAndChoosesFromTheDialog() throws Exception {
		load();
		((WindowWrapper) ui).setVisible(true);
		try {
			LookupEditWrapper l = (LookupEditWrapper) ui.getClass().getField("l").get(ui);
			// The lookup edit's component is a container whose first child is the text field and
			// second the button that opens the dialog.
			JTextField t = (JTextField) ((Container) l.getComponent()).getComponent(0);
			js("log = ''");
			// text(2) keeps "AB"; filling it jumps focus to e, which has the next tab order, and
			// that leave fires dataChanged.
			type(t, "ABC");
			focused((Component) ((ComponentWrapper) ui.getClass().getField("e").get(ui)).getComponent());
			assertEquals("AB|l.updated l.updated l.dataChanged ", js("l.getText() + '|' + log"));
			js("log = ''");
			// invokeLater leaves the test thread free while the dialog shows, and the loop then
			// looks for it for up to 50 steps of 100 ms.
			SwingUtilities.invokeLater(((JButton) ((Container) l.getComponent()).getComponent(1))::doClick);
			JDialog d = null;
			for (int i = 0; i < 50 && d == null; i++, Thread.sleep(100))
				for (Window w : Window.getWindows())
					if (w instanceof JDialog && w.isShowing())
						d = (JDialog) w;
			assertEquals("Cities", d.getTitle());
			// The dialog's content holds the list in a scroll pane first and a button panel
			// second, with OK as that panel's first button.
			JList<?> list = (JList<?>) ((JScrollPane) d.getContentPane().getComponent(0)).getViewport().getView();
			assertEquals(3, list.getModel().getSize());
			JButton ok = (JButton) ((Container) d.getContentPane().getComponent(1)).getComponent(0);
			// Selection and OK run as one event-thread task, so the dialog closes with the third
			// entry chosen.
			SwingUtilities.invokeAndWait(() -> {
				list.setSelectedIndex(2);
				ok.doClick();
			});
			// The field takes the key "DE", and the chosen entry's description is "Deutschland".
			assertEquals("DE Deutschland|l.updated l.dataChanged ", js("l.getText() + ' ' + l.getSelected().getDescription() + '|' + log"));
		} finally {
			((WindowWrapper) ui).setVisible(false);
		}
	}

	@Test
	public void designTimeKeepsTheDataSourceAsGiven() throws Exception {
		// At design time the data source stays as the text given, even for a file that does not
		// exist.
		UIRunTime.setDesignTime(true);
		try {
			for (String cls : new String[] {"Combo", "LookupEdit"}) {
				ComponentWrapper w = ComponentWrapper.create(cls);
				w.setPropertyAsText("lookupDataSource", "no/such.txt");
				assertEquals("no/such.txt", w.getPropertyAsText("lookupDataSource"));
			}
		} finally {
			UIRunTime.setDesignTime(false);
		}
	}
}
