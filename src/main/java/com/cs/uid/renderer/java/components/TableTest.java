/*
 * Builds a table of text columns with grouped headers and shows it in an 800 by 600 frame for
 * visual inspection; it asserts nothing. Each column is created through ComponentWrapper.create,
 * set up from a comma-separated list of name=value pairs and collected in a static list. The
 * columns are attached to the table only after all of them are built. The table then goes into a
 * scroll pane inside the frame.
 */
package com.cs.uid.renderer.java.components;

import com.cs.uid.renderer.java.runtime.UIRunTime;

import java.awt.Font;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

public class TableTest extends TestCase
{
	static List columns = new ArrayList();
	
	/**
	 * Splits on commas and then on '=', so values may contain neither. A pair without '=' throws
	 * inside the try and is only printed, and the remaining pairs are still applied.
	 */
	static void populateProperties(ComponentWrapper cw, String properties) throws Exception
	{
		final String [] pairs = properties.split(",");		
		for(int i=0;i<pairs.length;i++)
		{
			final String s = pairs[i];
			final String [] nameValue = s.split("=");
			try
			{
				cw.setPropertyAsText(nameValue[0], nameValue[1]);
			}
			catch(Exception ex)
			{
				System.out.println("exception when populating " + cw.getName() + "." + nameValue[0]);
				ex.printStackTrace();
			}
		}
	}
	
	public void testIt()
	{
		try
		{
			Font f = new Font("Tahoma", Font.PLAIN, 11);
			UIRunTime.setGlobalFont(f);
			
			TableWrapper tw = (TableWrapper)ComponentWrapper.create("Table");				//creating table
			populateProperties(tw, "autoInsert=true");		//setting properties of it
			// Fixed to true, so only the grouped branch runs; the other branch puts all the text
			// into each column header and sets no group text.
			boolean useGroups = true;
			
			if(useGroups == false)
			{
				addColumn("headerText=Sat\u0131\u015f Faturas\u0131& ve Benzeri Belgenin& Tarihi");
				addColumn("headerText=Sat\u0131\u015f Faturas\u0131& ve Benzeri Belgenin& Serisi");
				addColumn("headerText=Sat\u0131\u015f Faturas\u0131& ve Benzeri Belgenin& S\u0131ra No'su");
				addColumn("headerText=Tevkifat& Uygulanan &\u0130\u015flemin& Cinsi&(\u0130\u015flem T\u00fcr\u00fc)");
				addColumn("headerText=Tevkifat& Uygulanan &\u0130\u015flemin& Tutar\u0131&(KDV Hari\u00e7)");
				addColumn("headerText=Tevkifat& Uygulanan &\u0130\u015flemin& KDV&Oran\u0131");
				addColumn("headerText=Tevkifat& Uygulanan &\u0130\u015flemin& Tevkifat&Oran\u0131");
				addColumn("headerText=Tevkifat& Uygulanan &\u0130\u015flemin& Tevkifat&Tutar\u0131&(Al\u0131c\u0131 Taraf\u0131ndan&Beyan&Edilecek&KDV Tutar\u0131)");
			}
			else
			{
				addColumn("headerText=Sat\u0131r No");
				addColumn("headerText=Tarihi,groupHeaderText=Sat\u0131\u015f Faturas\u0131 ve Benzeri Belgenin");
				addColumn("headerText=Serisi,groupHeaderText=Sat\u0131\u015f Faturas\u0131 ve Benzeri Belgenin");
				addColumn("headerText=S\u0131ra No'su,groupHeaderText=Sat\u0131\u015f Faturas\u0131 ve Benzeri Belgenin");
				addColumn("headerText=Cinsi&(\u0130\u015flem T\u00fcr\u00fc),groupHeaderText=Tevkifat Uygulanan \u0130\u015flemin");
				addColumn("headerText=Tutar\u0131&(KDV Hari\u00e7),groupHeaderText=Tevkifat Uygulanan \u0130\u015flemin");
				addColumn("headerText=KDV&Oran\u0131,groupHeaderText=Tevkifat Uygulanan \u0130\u015flemin");
				addColumn("headerText=Tevkifat&Oran\u0131,groupHeaderText=Tevkifat Uygulanan \u0130\u015flemin");
				addColumn("headerText=Tevkifat Tutar\u0131&(Al\u0131c\u0131 Taraf\u0131ndan&Beyan Edilecek&KDV Tutar\u0131),groupHeaderText=Tevkifat Uygulanan \u0130\u015flemin");
	
				addColumn("headerText=CRC");
			}

			// Columns are attached in the order they were added, which sets their order in the
			// table.
			for(int i=0;i<columns.size();i++)
			{
				ComponentWrapper col = (ComponentWrapper)columns.get(i);
				tw.addChild(col);
			}

			FrameWrapper fw = new FrameWrapper();
			ScrollPaneWrapper spw = new ScrollPaneWrapper();
			spw.setBounds(new Rectangle(0,0,800,600));
			spw.addChild(tw);
			fw.addChild(spw);
			fw.setBounds(new Rectangle(0,0,800,600));
			fw.setVisible(true);
			tw.addRow(5);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Waits on this test's monitor, which nothing here notifies, so the frame stays on screen
		// until the thread is interrupted. The wait happens even if setup threw and its exception
		// was printed.
		synchronized(this)
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Creates a column through the factory by its component name, applies the given pairs, then
	 * queues the column in the shared list.
	 */
	private void addColumn(String s) throws Exception
	{
		ComponentWrapper tc = ComponentWrapper.create("TableColumn");	//creating table column
		populateProperties(tc, s);
		columns.add(tc);
	}
}
