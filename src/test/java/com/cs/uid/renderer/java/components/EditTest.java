/*
 * Checks the Edit control: formats that limit typed input, the updated and dataChanged events, red
 * marking of required or invalid values, jumping on when a field is filled, and read-only display.
 * One frame with four edits is loaded once and shown, so focus moves are real. Input is typed one
 * character at a time on the event thread, and focus is awaited through the KeyboardFocusManager.
 * Tests share the UI and the script log, so each resets the text or log it asserts. LookupTest and
 * WindowsTest reuse the type, focus and focused helpers.
 */
package com.cs.uid.renderer.java.components;

import static org.junit.Assert.*;

import com.cs.uid.renderer.java.TestUI;
import com.cs.uid.renderer.java.runtime.ScriptEnvironment;
import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.KeyboardFocusManager;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EditTest {
	static ComponentWrapper ui;

	/**
	 * Builds an Edit at x 5 with the given y and a size of 90 by 22, with both events bound to ev;
	 * e("n", 30, ...) gives bounds 5,30,90,22.
	 */
	static String e(String id, int y, String props) {
		return "<component id='" + id + "' class='Edit'><property name='bounds' value='5," + y + ",90,22'/>" + props
				+ "<event name='updated' handler='ev'/><event name='dataChanged' handler='ev'/></component>";
	}

	static String p(String name, String value) {
		return "<property name='" + name + "' value='" + value + "'/>";
	}

	/**
	 * Tab orders 1 to 3 on t, n and d make n the field that t jumps to once filled.
	 */
	@BeforeClass
	public static void load() throws Exception {
		ui = TestUI.load(TestUI.ui("edits.xml", "<uid><interface><component id='form' class='Frame'>" + p("size", "300,300")
				+ e("t", 5, p("format", "text(3)") + p("jumpWhenFilled", "true") + p("tabOrder", "1"))
				+ e("n", 30, p("format", "number(4)") + p("required", "true") + p("tabOrder", "2"))
				+ e("d", 55, p("format", "date") + p("tabOrder", "3"))
				+ e("r", 80, p("readOnly", "true") + p("tooltip", "tip") + p("font", "Dialog,1,14") + p("foreground", "0,0,255") + p("background", "255,255,0"))
				+ "</component><script><![CDATA[var log = ''; function ev(e) { log += e.getSource().getName() + '.' + e.getName() + ' '; }]]></script></interface></uid>"));
		((WindowWrapper) ui).setVisible(true);
	}

	@AfterClass
	public static void close() {
		((WindowWrapper) ui).setVisible(false);
	}

	static String js(String code) throws Exception {
		return String.valueOf(((ScriptEnvironment) ui).executeScript(code));
	}

	/**
	 * Returns the Swing text field behind the wrapper field named id.
	 */
	static JTextField f(String id) throws Exception {
		return (JTextField) ((ComponentWrapper) ui.getClass().getField(id).get(ui)).getComponent();
	}

	/** Types s as the keyboard does (each key replaces the selection), after giving c the focus. */
	static void type(JTextField c, String s) throws Exception {
		// Focus is set first so that behaviour tied to focus, such as jumping when filled, applies
		// while typing.
		focus(c);
		// Each character is its own event-thread task, so the field sees single keystrokes rather
		// than one insert.
		for (char ch : s.toCharArray())
			SwingUtilities.invokeAndWait(() -> c.replaceSelection("" + ch));
	}

	static void focus(Component c) throws Exception {
		// requestFocus only asks for focus, so focused waits until the move has happened.
		SwingUtilities.invokeAndWait(c::requestFocus);
		focused(c);
	}

	static void focused(Component c) throws Exception {
		// Polls up to 50 times at 100 ms, about 5 seconds, then fails if another component still
		// owns focus.
		for (int i = 0; i < 50 && KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != c; i++)
			Thread.sleep(100);
		assertSame(c, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
	}

	@Test
	public void formatsRefuseInputPastTheirLengthOrKind() throws Exception {
		js("t.setText(''); n.setText(''); d.setText('')");
		type(f("t"), "abcd");
		type(f("n"), "1a2345");
		type(f("d"), "1x2.03.2024.");
		// text(3) keeps "abc"; number(4) drops the letter and the fifth digit; the date format
		// drops the letter and the trailing dot past its full length.
		assertEquals("abc|1234|12.03.2024", js("t.getText() + '|' + n.getText() + '|' + d.getText()"));
		// Script input is limited the same way: "12345" is cut to four digits, while "xy" fits in
		// text(3).
		js("n.setText('12345'); t.setText('xy')");
		assertEquals("1234|xy", js("n.getText() + '|' + t.getText()"));
	}

	@Test
	public void updatedOnTypingDataChangedOnLeaveOrScriptChange() throws Exception {
		// d gets focus before its text is cleared, so the later move to n counts as leaving it.
		focus(f("d"));
		js("d.setText(''); log = ''");
		type(f("d"), "12");
		focus(f("n"));
		// Two keystrokes give two updated events; leaving the changed field gives one dataChanged.
		assertEquals("d.updated d.updated d.dataChanged ", js("log"));
		// Two equal setText calls, then a focus pass that changes nothing, leave one updated and
		// one dataChanged in the log.
		js("log = ''; d.setText('01.01.2000'); d.setText('01.01.2000')");
		focus(f("d"));
		focus(f("n"));
		assertEquals("d.updated d.dataChanged ", js("log"));
	}

	@Test
	public void requiredAndInvalidShowRed() throws Exception {
		JTextField n = f("n"), d = f("d");
		// A required field is outlined by a red line border as the outer part of a compound
		// border.
		assertEquals(Color.red, ((LineBorder) ((CompoundBorder) n.getBorder()).getOutsideBorder()).getLineColor());
		// An empty required field shows red text.
		js("n.setText('')");
		assertEquals(Color.red, n.getForeground());
		// 31.02.2024 is not a real date, so d turns red; 29.02.2024 falls in a leap year and is
		// accepted.
		js("n.setText('1'); d.setText('31.02.2024')");
		assertNotEquals(Color.red, n.getForeground());
		assertEquals(Color.red, d.getForeground());
		js("d.setText('29.02.2024')");
		assertNotEquals(Color.red, d.getForeground());
		// At design time setRequired leaves the text colour unchanged; the global flag is reset in
		// finally for the other tests.
		UIRunTime.setDesignTime(true);
		try {
			EditWrapper w = (EditWrapper) ComponentWrapper.create("Edit");
			Color c = ((JTextField) w.getComponent()).getForeground();
			w.setRequired(true);
			assertEquals(c, ((JTextField) w.getComponent()).getForeground());
		} finally {
			UIRunTime.setDesignTime(false);
		}
	}

	@Test
	public void jumpWhenFilledMovesOnUnlessFullOnEntry() throws Exception {
		JTextField t = f("t");
		js("t.setText('')");
		// The third character fills text(3), so focus moves to n without a tab.
		type(t, "abc");
		focused(f("n"));
		focus(t);
		// Re-entering the already full field and replacing its last character must neither jump
		// nor grow the text.
		SwingUtilities.invokeAndWait(() -> t.select(2, 3));
		type(t, "z");
		// Gives any jump time to happen before focus is checked.
		Thread.sleep(300);
		assertSame(t, KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner());
		assertEquals("abz", t.getText());
	}

	@Test
	public void readOnlyTooltipFontColours() throws Exception {
		JTextField r = f("r");
		// Read-only makes the field neither focusable nor editable.
		assertFalse(r.isFocusable() || r.isEditable());
		assertEquals("tip", r.getToolTipText());
		assertEquals(new Font("Dialog", 1, 14), r.getFont());
		assertEquals(Color.blue, r.getForeground());
		assertEquals(Color.yellow, r.getBackground());
	}
}
