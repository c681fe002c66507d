// Stand-in for the maker's com.cs.ui.table library: a column type `lookup(file)` edited with a
// lookup edit panel (a text field and a button opening the lookup dialog).
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupEditPanel;
import com.cs.ui.lookup.LookupList;

public class LookupEditTableColumnFormat extends TableColumnFormat
{
	LookupDataSource lds;
	String title;

	LookupEditTableColumnFormat(LookupDataSource lds)
	{
		this.lds = lds;
	}

	public LookupDataSource getLookupDataSource()
	{
		return lds;
	}

	FormatCellEditor createCellEditor()
	{
		LookupEditPanel p = new LookupEditPanel();
		p.setLookupDataSource(lds);
		p.setLookupDialogTitle(title);
		return new FormatCellEditor(p, p.getEditor());
	}

	public LookupList getLookupList()
	{
		return lds.getLookupList();
	}

	public void setLookupDialogTitle(String t)
	{
		title = t;
		if (cellEditor != null)
			((LookupEditPanel) cellEditor.getEditor()).setLookupDialogTitle(t);
	}
}
