/*
 * Adapts a SimpleTableColumn to the component-wrapper property model, so a table column can be set
 * up by header text, width, format type, read-only flag and group header text. The constructor
 * creates the column, and the wrapper owns it. attachTable links the wrapper to a table wrapper so
 * that later header changes can refresh that table's header. Width, type and read-only state are
 * read back from the column rather than from fields.
 */
package com.cs.uid.renderer.java.components;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;
import com.cs.ui.table.SimpleTableColumn;
import com.cs.ui.table.tableColumnFormat.ComboTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.LookupEditTableColumnFormat;
import com.cs.ui.table.tableColumnFormat.TableColumnFormat;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.cs.uid.renderer.java.runtime.Util;
import com.cs.util.Utils;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class TableColumnWrapper extends ComponentWrapper
{
	String header = "";
	SimpleTableColumn stc = null;
	TableWrapper tw = null;
	int width = 0;

	private boolean readOnly;
	private String groupHeaderText = "";

	public TableColumnWrapper()
	{
		stc = new SimpleTableColumn();
		stc.setCellEditorAndRenderer();
	}

	/**
	 * Gives this column the table header's default renderer so it matches the other headers; the
	 * table wrapper must hold a JTable or the cast fails.
	 */
	public void attachTable(TableWrapper tw)
	{
		this.tw = tw;
		stc.setHeaderRenderer(((JTable) tw.getComponent()).getTableHeader().getDefaultRenderer());
	}

	public SimpleTableColumn getTableColumn()
	{
		return stc;
	}

	/**
	 * Keeps the raw text for getHeaderText but gives the column a centered HTML form; the header
	 * is revalidated only once a table is attached.
	 */
	public void setHeaderText(String header)
	{
		this.header = header;
		if (stc != null)
		{			
			stc.setHeaderText(Utils.b2html(header, SwingConstants.CENTER));
			if(tw != null)
				((JTable)tw.getComponent()).getTableHeader().revalidate();
		}
	}

	public String getHeaderText()
	{
		return header;
	}

	/**
	 * At run time only, lookup and combo formats have their data source adjusted when it names a
	 * file, and the format rebuilds its editor and renderer before the column rebuilds its own. At
	 * design time only the column step runs.
	 */
	public void setType(TableColumnFormat type)
	{
		stc.setFormat(type);
		if (UIRunTime.isDesignTime() == false)
		{
			if (type instanceof LookupEditTableColumnFormat || type instanceof ComboTableColumnFormat)
			{
				LookupDataSource lds = null;
				if(type instanceof LookupEditTableColumnFormat)
					lds = ((LookupEditTableColumnFormat)type).getLookupDataSource();
				else if(type instanceof ComboTableColumnFormat)
					lds = ((ComboTableColumnFormat)type).getLookupDataSource();

				if(lds != null && lds.getFileName() != null)
					Util.adjustLookupDataSource(lds);

				stc.getFormat().setCellEditorAndRenderer();
			}
		}
		stc.setCellEditorAndRenderer();
	}

	public TableColumnFormat getType()
	{
		return stc.getFormat();
	}

	public void setGroupHeaderText(String groupHeaderText)
	{
		this.groupHeaderText = groupHeaderText;
		if(tw != null)
			((JTable)tw.getComponent()).getTableHeader().resizeAndRepaint();
	}

	public String getGroupHeaderText()
	{
		return groupHeaderText;
	}

	public void setWidth(int width)
	{
		this.width = width;
		if (stc != null)
			stc.setPreferredWidth(width);
	}

	/**
	 * Reports the column's preferred width, which can differ from the stored field if the column
	 * itself changes it.
	 */
	public int getWidth()
	{
		if (stc == null)
			return width;
		return stc.getPreferredWidth();
	}

	public void setDefaultText(String newText)
	{
		setHeaderText(newText);
	}

	public void setReadOnly(boolean newReadOnly)
	{
		stc.setReadOnly(newReadOnly);
	}

	public boolean isReadOnly()
	{
		return stc.isReadOnly();
	}

	public LookupList getLookupList()
	{
		return stc.getFormat().getLookupList();
	}
	
	public void setLookupDialogTitle(String t)
	{
		stc.getFormat().setLookupDialogTitle(t);
	}
	
	/**
	 * Properties typed TableColumnFormat, such as type, are parsed from their text form; all
	 * others use the inherited conversion.
	 */
	public Object convertPropertyValue(String name, String value)
	{
		final Class type = getPropertyType(name);
		if(type == TableColumnFormat.class)
			return TableColumnFormat.getTableColumnFormatFromString(value);
		return super.convertPropertyValue(name, value);
	}
	
	public JComponent getEditor()
	{
		return stc.getFormat().getCellEditor().getEditor();
	}
}
