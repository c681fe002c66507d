// Stand-in for the maker's com.cs.ui.table library: a column type `combo(file)` edited with a
// combo box listing the lookup file's entries.
package com.cs.ui.table.tableColumnFormat;

import com.cs.ui.CSComboBox;
import com.cs.ui.lookup.LookupDataSource;
import com.cs.ui.lookup.LookupList;

public class ComboTableColumnFormat extends TableColumnFormat
{
	LookupDataSource lds;

	ComboTableColumnFormat(LookupDataSource lds)
	{
		this.lds = lds;
	}

	public LookupDataSource getLookupDataSource()
	{
		return lds;
	}

	public LookupList getLookupList()
	{
		return lds.getLookupList();
	}

	FormatCellEditor createCellEditor()
	{
		CSComboBox cb = new CSComboBox();
		cb.setLookupDataSource(lds);
		return new FormatCellEditor(cb);
	}
}
