/*
 * Starts UIRendererApplet through main with appURL set to a written UI, takes the applet from the
 * showing Applet Frame, then drives its Get UI button and a LinkComponent. A good load shows two
 * message dialogs, getting ui then quitting, and a missing file adds one more between them;
 * dialogs joins their texts with |.
 */
package com.cs.uid.renderer.java;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.components.LinkComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class UIRendererAppletTest {
	static UIRendererApplet applet;
	static String a, b;

	static String ui(String name, String title) throws Exception {
		return TestUI.ui(name, "<uid><interface><component id=\"form\" class=\"Frame\"><property name=\"title\" value=\""
				+ title + "\"/></component></interface></uid>").toURI().toString();
	}

	@BeforeClass
	public static void start() throws Exception {
		a = ui("appletA.xml", "UI A");
		b = ui("appletB.xml", "UI B");
		System.setProperty("appURL", a);
		UIRendererApplet.main(new String[0]);
		// The applet is the first child of that frame's content pane; if no such frame shows,
		// applet stays null.
		for (Frame f : Frame.getFrames())
			if ("Applet Frame".equals(f.getTitle()) && f.isShowing())
				applet = (UIRendererApplet) ((JFrame) f).getContentPane().getComponent(0);
	}

	/** Runs the action on the event thread; returns the messages of the dialogs it shows. */
	static String dialogs(Runnable r, int n) throws Exception {
		// invokeLater, not invokeAndWait, because the action blocks on modal dialogs that this
		// thread must answer; the empty invokeAndWait after them lets the event thread finish
		// first.
		SwingUtilities.invokeLater(r);
		String s = TestUI.awaitDialog();
		for (int i = 1; i < n; i++)
			s += "|" + TestUI.awaitDialog();
		SwingUtilities.invokeAndWait(() -> { });
		return s;
	}

	static boolean showing(String title) {
		for (Frame f : Frame.getFrames())
			if (title.equals(f.getTitle()) && f.isShowing())
				return true;
		return false;
	}

	@Test
	public void loadUIRendersTheURL() throws Exception {
		assertEquals(a, applet.ebURL.getText());
		assertEquals("getting ui|quitting", dialogs(applet.pbGetUI::doClick, 2));
		assertTrue(showing("UI A"));
		applet.ebURL.setText(a + ".missing");
		// The missing file's dialog names its path, and currURL stays the last URL that loaded.
		String s = dialogs(applet.pbGetUI::doClick, 3);
		assertTrue(s, s.startsWith("getting ui|") && s.endsWith("|quitting") && s.contains("appletA.xml.missing"));
		assertEquals(a, applet.currURL);
	}

	@Test
	public void linkOpensTheLinkedUI() throws Exception {
		applet.ebURL.setText(a);
		dialogs(applet.pbGetUI::doClick, 2);
		LinkComponent link = new LinkComponent();
		link.setText("to B");
		link.setLink("appletB.xml");
		applet.getContentPane().add(link, BorderLayout.WEST);
		assertEquals(Color.blue, link.getForeground());
		assertEquals("appletB.xml", link.getToolTipText());
		// Entering turns the link red with a hand cursor; releasing button 1 loads the relative
		// link, expected to resolve beside appletA.xml.
		link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		assertEquals(Color.red, link.getForeground());
		assertEquals(Cursor.HAND_CURSOR, link.getCursor().getType());
		assertEquals("getting ui|quitting", dialogs(() -> link.dispatchEvent(new MouseEvent(link,
				MouseEvent.MOUSE_RELEASED, 0, InputEvent.BUTTON1_MASK, 1, 1, 1, false)), 2));
		assertTrue(showing("UI B"));
		assertEquals(b, applet.currURL);
	}
}
