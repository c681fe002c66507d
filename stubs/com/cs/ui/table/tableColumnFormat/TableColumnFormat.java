// Stand-in for the maker's com.cs.ui.table library: the type of a table column, parsed from its
// string form (an edit format, combo(file) or lookup(file)), and the cell editor it gives.
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.formattedEdit.FormattedEdit;
import com.cs.ui.formattedEdit.editFormat.EditFormat;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class TableColumnFormat
{
	String text;
	EditFormat editFormat;
	FormatCellEditor cellEditor;

	public static TableColumnFormat getTableColumnFormatFromString(String s)
	{
		TableColumnFormat f;
		if ((s.startsWith("combo(") || s.startsWith("lookup(")) && s.endsWith(")"))
		{
			LookupDataSource lds = LookupDataSource.getLookupDataSourceFromString(
					s.substring(s.indexOf('(') + 1, s.length() - 1));
			f = s.startsWith("combo(") ? (TableColumnFormat) new ComboTableColumnFormat(lds)
					: new LookupEditTableColumnFormat(lds);
		}
		else
		{
			f = new TableColumnFormat();
			f.editFormat = EditFormat.getEditFormatFromString(s);
			f.setCellEditorAndRenderer();
		}
		f.text = s;
		return f;
	}

	/**
	 * Builds the cell editor; an edit format does so when parsed, combo and lookup formats when
	 * called after their lookup file was resolved (null before).
	 */
	public void setCellEditorAndRenderer()
	{
		cellEditor = createCellEditor();
	}

	FormatCellEditor createCellEditor()
	{
		FormattedEdit fe = new FormattedEdit();
		fe.setFormat(editFormat);
		return new FormatCellEditor(fe);
	}

	public FormatCellEditor getCellEditor()
	{
		return cellEditor;
	}

	public LookupList getLookupList()
	{
		return null;
	}

	public void setLookupDialogTitle(String t)
	{
	}

	public String toString()
	{
		return text;
	}

	/** A cell editor over a text field, a combo box or a panel holding a text field. */
	public static class FormatCellEditor extends DefaultCellEditor
	{
		FormatCellEditor(JTextField tf)
		{
			super(tf);
		}

		FormatCellEditor(JComboBox cb)
		{
			super(cb);
		}

		FormatCellEditor(JComponent panel, JTextField tf)
		{
			super(tf);
			editorComponent = panel;
		}

		public JComponent getEditor()
		{
			return (JComponent) editorComponent;
		}
	}
}
