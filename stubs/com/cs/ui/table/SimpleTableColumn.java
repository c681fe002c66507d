// Stand-in for the maker's com.cs.ui.table library: a table column with a format (its cell editor),
// a header text and a read-only flag.
package com.cs.ui.table;

import com.cs.ui.table.tableColumnFormat.TableColumnFormat;

import javax.swing.table.TableColumn;

public class SimpleTableColumn extends TableColumn
{
	TableColumnFormat format = TableColumnFormat.getTableColumnFormatFromString("text");
	boolean readOnly;

	/** Takes the cell editor of the current format. */
	public void setCellEditorAndRenderer()
	{
		setCellEditor(format.getCellEditor());
	}

	public void setHeaderText(String html)
	{
		setHeaderValue(html);
	}

	public void setFormat(TableColumnFormat format)
	{
		this.format = format;
	}

	public TableColumnFormat getFormat()
	{
		return format;
	}

	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}
}
