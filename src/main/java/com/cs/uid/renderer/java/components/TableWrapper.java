/*
 * Builds a JTable from TableColumnWrapper children: each child's TableColumn is added to the table
 * and a matching column to a DefaultTableModel, and the child's read-only flag decides cell
 * editing. With autoInsert on, the row and cell navigation actions append a row before moving off
 * the last one. GroupHeader replaces the table header and draws a row of group cells above runs of
 * neighbouring columns sharing group text, using groupOf to map a TableColumn back to its wrapper.
 */
package com.cs.uid.renderer.java.components;

import com.cs.util.Utils;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Wraps a JTable whose columns are the TableColumnWrapper children. Neighbouring columns with the
 * same groupHeaderText share one header cell above their own headers.
 */
public class TableWrapper extends ControlWrapper
{
	/**
	 * Wrappers in add order; entry i belongs to model column i, because addChild gives each column
	 * the next model index.
	 */
	List columns = new ArrayList();
	DefaultTableModel model;
	private boolean autoInsert;

	public TableWrapper()
	{
		model = new DefaultTableModel()
		{
			public boolean isCellEditable(int row, int column)
			{
				// Looked up by model column index, so a moved view column still finds its own
				// wrapper.
				return !((TableColumnWrapper) columns.get(column)).isReadOnly();
			}
		};
		JTable table = new JTable(model);
		c = table;
		// Adding a model column changes the model's structure; with auto-creation on, the table
		// would rebuild its columns and drop the wrappers' TableColumns.
		table.setAutoCreateColumnsFromModel(false);
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		table.setTableHeader(new GroupHeader(table.getColumnModel()));
		// Moving down from the last row, or tabbing from the last cell, appends a row first.
		ActionMap am = table.getActionMap();
		insertBefore(am, "selectNextRow", false);
		insertBefore(am, "selectNextColumnCell", true);
	}

	void insertBefore(ActionMap am, String key, final boolean lastColumn)
	{
		// The original action is captured before it is replaced, so the new action can still call
		// it.
		final Action a = am.get(key);
		am.put(key, new AbstractAction()
		{
			public void actionPerformed(ActionEvent e)
			{
				JTable t = (JTable) c;
				// Example: with 3 rows and lead row 2, the test holds, addRow(1) makes 4 rows,
				// then the original action moves to row 3; for tabbing the lead column must also
				// be the last.
				if (autoInsert && t.getSelectionModel().getLeadSelectionIndex() == t.getRowCount() - 1
						&& (!lastColumn || t.getColumnModel().getSelectionModel().getLeadSelectionIndex()
								== t.getColumnCount() - 1))
					addRow(1);
				a.actionPerformed(e);
			}
		});
	}

	public void addChild(ComponentWrapper child) throws Exception
	{
		// The cast throws ClassCastException for any child that is not a column wrapper.
		TableColumnWrapper col = (TableColumnWrapper) child;
		col.setParent(this);
		col.attachTable(this);
		// Example: with two columns already present, the third gets model index 2, matching its
		// place in columns.
		col.getTableColumn().setModelIndex(model.getColumnCount());
		columns.add(col);
		model.addColumn(col.getHeaderText());
		((JTable) c).addColumn(col.getTableColumn());
	}

	public void addRow(int n)
	{
		// The new rows have empty cells; a negative n removes rows from the end.
		model.setRowCount(model.getRowCount() + n);
	}

	public void setAutoInsert(boolean autoInsert)
	{
		this.autoInsert = autoInsert;
	}

	public boolean isAutoInsert()
	{
		return autoInsert;
	}

	/**
	 * Matches by identity; an unknown column or a null group text gives "".
	 */
	String groupOf(TableColumn tc)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			TableColumnWrapper col = (TableColumnWrapper) columns.get(i);
			if (col.getTableColumn() == tc)
				return col.getGroupHeaderText() == null ? "" : col.getGroupHeaderText();
		}
		return "";
	}

	/**
	 * A run of columns with the same group text gets one cell in a group row above their own
	 * headers; a column without group text keeps its header over the whole height.
	 */
	class GroupHeader extends JTableHeader
	{
		/**
		 * Nonzero only while paintComponent repaints a grouped run; getHeaderRect moves cells down
		 * by it.
		 */
		int shift;

		GroupHeader(TableColumnModel cm)
		{
			super(cm);
		}

		/**
		 * Height of the tallest rendered group cell, or 0 when no column has group text, leaving
		 * the header at its plain height.
		 */
		int groupHeight()
		{
			int h = 0;
			for (int i = 0; i < columnModel.getColumnCount(); i++)
			{
				String g = groupOf(columnModel.getColumn(i));
				if (g.length() > 0)
					h = Math.max(h, cell(Utils.b2html(g, SwingConstants.CENTER), i).getPreferredSize().height);
			}
			return h;
		}

		/**
		 * Uses the column's own header renderer if set, else the default one; row -1 marks a
		 * header cell.
		 */
		Component cell(Object value, int column)
		{
			TableColumn tc = columnModel.getColumn(column);
			return (tc.getHeaderRenderer() != null ? tc.getHeaderRenderer() : getDefaultRenderer())
					.getTableCellRendererComponent(table, value, false, false, -1, column);
		}

		public Dimension getPreferredSize()
		{
			Dimension d = super.getPreferredSize();
			d.height += groupHeight();
			return d;
		}

		public Rectangle getHeaderRect(int column)
		{
			Rectangle r = super.getHeaderRect(column);
			r.y += shift;
			r.height -= shift;
			return r;
		}

		protected void paintComponent(Graphics g)
		{
			// The first pass paints every header at full height; grouped runs are painted over
			// below.
			super.paintComponent(g);
			int gh = groupHeight();
			// Example: groups "A", "A", "" with widths 50, 60, 40 give one run at x 0 of width
			// 110, painted with a group cell, then the ungrouped column at x 110 left as painted.
			for (int i = 0, x = 0; gh > 0 && i < columnModel.getColumnCount();)
			{
				String group = groupOf(columnModel.getColumn(i));
				int j = i, w = 0;
				do
					w += columnModel.getColumn(j++).getWidth();
				// An ungrouped column always forms a run of its own, since the loop stops after
				// it.
				while (group.length() > 0 && j < columnModel.getColumnCount()
						&& group.equals(groupOf(columnModel.getColumn(j))));
				if (group.length() > 0)
				{
					// Repaints the run's own headers below the group row, then the group cell.
					Graphics rg = g.create();
					rg.clipRect(x, 0, w, getHeight());
					// While shift is gh, the header cells placed through getHeaderRect start gh
					// lower; resetting it keeps later rect lookups normal.
					shift = gh;
					super.paintComponent(rg);
					shift = 0;
					// The group cell covers the top gh pixels across the whole run's width.
					SwingUtilities.paintComponent(rg, cell(Utils.b2html(group, SwingConstants.CENTER), i), this, x, 0, w, gh);
					rg.dispose();
				}
				x += w;
				i = j;
			}
		}
	}
}
