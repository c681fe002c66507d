/*
 * Checks the Table control: header text and width, the cell editor chosen by column type,
 * read-only columns, two-row group headers, and keyboard moves that append rows when autoInsert is
 * on. Each test builds its own UI file through table, which also writes the cities.txt used by
 * combo and lookup columns. Tables are sized and laid out without being shown, and key actions are
 * invoked straight from the table's action map.
 */
package com.cs.uid.renderer.java.components;

import static org.junit.Assert.*;

import com.cs.ui.CSComboBox;
import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.lookup.LookupEditPanel;
import com.cs.uid.renderer.java.TestUI;
import com.cs.util.Utils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class TableWrapperTest {

	/**
	 * Column ids come from this counter as c0, c1 and so on; it is never reset, so ids stay unique
	 * across every UI built here.
	 */
	static int n;

	/**
	 * Unlike the other helpers, no empty segment is skipped, so every "|" segment must contain
	 * "="; col("headerText=A") gives one column with a headerText property.
	 */
	static String col(String props) {
		String s = "<component id='c" + n++ + "' class='TableColumn'>";
		for (String p : props.split("\\|"))
			s += "<property name='" + p.substring(0, p.indexOf('=')) + "' value='" + p.substring(p.indexOf('=') + 1) + "'/>";
		return s + "</component>";
	}

	/** A Frame > ScrollPane > Table (autoInsert) with the given columns; returns the table. */
	static JTable table(String name, String cols) throws Exception {
		// TestUI.ui here just writes the plain data file beside the UIs, holding three code;city
		// lines.
		TestUI.ui("cities.txt", "06;Ankara\n34;Istanbul\n35;Izmir\n");
		ComponentWrapper ui = TestUI.load(TestUI.ui(name, "<uid><interface><component id='form' class='Frame'>"
				+ "<component id='sp' class='ScrollPane'><property name='bounds' value='0,0,400,200'/>"
				+ "<component id='t' class='Table'><property name='autoInsert' value='true'/>" + cols
				+ "</component></component></component></interface></uid>"));
		TableWrapper tw = (TableWrapper) ui.getClass().getField("t").get(ui);
		// Two rows make the cell edits at row 1 valid.
		tw.addRow(2);
		JTable t = (JTable) tw.getComponent();
		// Sizing and laying out the unshown table gives its columns their real widths.
		t.setSize(t.getPreferredSize());
		t.doLayout();
		return t;
	}

	@Test
	public void columnsEditWithTheirTypes() throws Exception {
		JTable t = table("table1.xml", col("headerText=Code&amp;No|width=60|type=number(3)")
				+ col("headerText=City|type=combo(cities.txt)") + col("headerText=Office|type=lookup(cities.txt)")
				+ col("headerText=Fixed|readOnly=true"));
		// The header text "Code&No" is expected in the form Utils.b2html makes from it.
		assertEquals(Utils.b2html("Code&No", 0), t.getColumnModel().getColumn(0).getHeaderValue());
		assertEquals(60, t.getColumnModel().getColumn(0).getWidth());

		assertTrue(t.editCellAt(0, 0));
		FormattedEdit fe = (FormattedEdit) t.getEditorComponent();
		// Characters are appended one by one, so number(3) rejects the letter and the fourth
		// digit, leaving "123".
		for (char ch : "1x234".toCharArray())
			fe.getDocument().insertString(fe.getText().length(), "" + ch, null);
		t.getCellEditor().stopCellEditing();
		assertEquals("123", t.getValueAt(0, 0));

		assertTrue(t.editCellAt(1, 1));
		CSComboBox cb = (CSComboBox) t.getEditorComponent();
		assertEquals(3, cb.getItemCount());
		// Choosing an item in the combo editor writes the cell at once, without stopCellEditing.
		cb.setSelectedItem("34");
		assertEquals("34", t.getValueAt(1, 1));

		assertTrue(t.editCellAt(0, 2));
		LookupEditPanel p = (LookupEditPanel) t.getEditorComponent();
		// The lookup editor has read all three lines of the data file.
		assertEquals(3, p.getLookupList().size());
		p.getEditor().setText("35");
		t.getCellEditor().stopCellEditing();
		assertEquals("35", t.getValueAt(0, 2));

		// A read-only column refuses to start editing.
		assertFalse(t.editCellAt(0, 3));
	}

	@Test
	public void neighboursShareTheirGroupCell() throws Exception {
		JTable t = table("table2.xml", col("headerText=A|width=80|groupHeaderText= ") + col("headerText=B|width=80|groupHeaderText= ")
				+ col("headerText=C|width=80"));
		JTableHeader h = t.getTableHeader();
		Dimension d = h.getPreferredSize();
		h.setSize(d);
		BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
		h.paint(img.getGraphics());
		// Sample rows at one eighth and seven eighths of the header height, one in each header
		// row.
		int top = d.height / 8, bottom = d.height * 7 / 8;
		// Between A and B the lower row has a border, the shared group row none; between B and C both have.
		assertEquals(img.getRGB(20, top), img.getRGB(79, top));
		assertNotEquals(img.getRGB(20, bottom), img.getRGB(79, bottom));
		// Column B spans x 80 to 159; C has no group text, so a divider shows at B's right edge in
		// the top row too.
		assertNotEquals(img.getRGB(100, top), img.getRGB(159, top));
	}

	/**
	 * Looks up the action bound to the unmodified key and runs it directly, so no focus or real
	 * key event is needed.
	 */
	static void press(JTable t, int key) {
		Object name = t.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(KeyStroke.getKeyStroke(key, 0));
		t.getActionMap().get(name).actionPerformed(new ActionEvent(t, ActionEvent.ACTION_PERFORMED, null));
	}

	@Test
	public void movingPastTheLastRowAppendsOne() throws Exception {
		JTable t = table("table3.xml", col("headerText=A") + col("headerText=B"));
		assertEquals(2, t.getRowCount());
		// Selects the last of the two rows.
		t.changeSelection(1, 0, false, false);
		// Moving down from the last row appends a third row and selects it.
		press(t, KeyEvent.VK_DOWN);
		assertEquals(3, t.getRowCount());
		assertEquals(2, t.getSelectedRow());
		// Tab from column 0 only moves to column 1; tab from the last column of the last row
		// appends a row and wraps to column 0.
		press(t, KeyEvent.VK_TAB);
		assertEquals(3, t.getRowCount());
		press(t, KeyEvent.VK_TAB);
		assertEquals(4, t.getRowCount());
		assertEquals(3, t.getSelectedRow());
		assertEquals(0, t.getSelectedColumn());
	}
}
