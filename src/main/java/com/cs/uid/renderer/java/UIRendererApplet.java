/*
 * A Swing applet, also runnable as a desktop window through main, that loads a UI definition from
 * a URL and runs it. The user types a URL in the top panel and presses the load button, which
 * reaches showEnteredURL. That reapplies the look and feel and calls showURL. showURL resolves
 * relative URLs against the code base, gets a class for the URL from UIBeanClassCache and invokes
 * its static main, and it records the URL in currURL only when that succeeds. pressed resolves a
 * link component's target against currURL, so links can resolve only after a page has loaded.
 */
package com.cs.uid.renderer.java;

import com.cs.uid.IUIComponent;
import com.cs.uid.renderer.java.components.LinkComponent;
import com.cs.uid.renderer.java.components.LinkListener;
import com.cs.uid.renderer.java.runtime.ScriptRunTime;
import com.cs.uid.renderer.java.runtime.UIBeanClassCache;
import com.cs.uid.renderer.java.runtime.UIRunTime;
import com.incors.plaf.kunststoff.KunststoffLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class UIRendererApplet extends JApplet implements LinkListener {
	/**
	 * Set to true only by main, before init; it switches getParameter from applet parameters to
	 * system properties.
	 */
	boolean isStandalone = false;
	String appURL;
	/**
	 * The base for resolving link targets in pressed. It stays empty until a showURL call
	 * succeeds, so a link pressed before then makes new URL("") throw, and the exception is only
	 * printed.
	 */
	String currURL = "";
	BorderLayout borderLayout1 = new BorderLayout();
	JLabel statusBar1 = new JLabel();
	JTabbedPane jTabbedPane1 = new JTabbedPane();
	JScrollPane jScrollPane1 = new JScrollPane();
	JPanel jPanel1 = new JPanel();
	JLabel jLabel1 = new JLabel();
	JLabel jLabel2 = new JLabel();
	JLabel jLabel3 = new JLabel();
	JLabel lblSrc = new JLabel();
	JLabel lblParse = new JLabel();
	JButton pbGetUI = new JButton();
	JLabel jLabel4 = new JLabel();
	JLabel lblSwing = new JLabel();
	JTextField ebURL = new JTextField();

	// Get a parameter value
	public String getParameter(String key, String def) {
		// In standalone mode this reads a system property; otherwise it reads the applet
		// parameter, and def is returned when the parameter is absent.
		return isStandalone ? System.getProperty(key, def)
				: (getParameter(key) != null ? getParameter(key) : def);
	}

	//Initialize the applet
	public void init() {
		System.out.println("policy=" + System.getProperty("java.policy"));
		try {
			LookAndFeel laf = new KunststoffLookAndFeel();
			// The look and feel's class loader is stored under the "ClassLoader" key so Swing can
			// load its UI delegate classes from that loader; any failure is only printed.
			UIManager.put("ClassLoader", laf.getClass().getClassLoader());
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			appURL = getParameter("appURL", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-empty appURL prefills the URL field; otherwise a fixed default URL is shown.
		if(appURL.length() > 0) {
			ebURL.setText(appURL);
		} else {
		ebURL.setText("http://localhost:8080/new_uid/eThkBean.xml");
		}
	}

	/**
	 * Reinstalls the same look and feel as init before every load, then shows whatever URL the
	 * text field currently holds.
	 */
	void showEnteredURL() {
		try {
			LookAndFeel laf = new KunststoffLookAndFeel();
			UIManager.put("ClassLoader", laf.getClass().getClassLoader());
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			e.printStackTrace();
		}

		showURL(ebURL.getText());
	}

	//Component initialization
	private void jbInit() throws Exception {
		setSize(new Dimension(800, 600));
		getContentPane().setLayout(borderLayout1);

		jTabbedPane1.setTabPlacement(JTabbedPane.BOTTOM);

		// The top panel has no layout manager, so every child added to it below needs the explicit
		// bounds set here or it will not appear.
		jPanel1.setLayout(null);
		jPanel1.setBorder(BorderFactory.createRaisedBevelBorder());
		jPanel1.setMinimumSize(new Dimension(100, 50));
		jPanel1.setPreferredSize(new Dimension(100, 50));
		jLabel1.setText(" UI Renderer Applet.     Enter UI URL:");
		jLabel1.setBounds(new Rectangle(11, 7, 221, 19));
		jLabel2.setText(" Parsing time:");
		jLabel2.setBounds(new Rectangle(8, 26, 93, 20));
		jLabel3.setBounds(new Rectangle(199, 26, 117, 20));
		jLabel3.setText(" Source Read Time:");
		lblSrc.setBounds(new Rectangle(317, 26, 125, 20));
		lblParse.setBounds(new Rectangle(102, 26, 85, 20));
		pbGetUI.setToolTipText("click to load ui");
		pbGetUI.setMargin(new Insets(2, 2, 2, 2));
		pbGetUI.setText("load UI");
		pbGetUI.setBounds(new Rectangle(630, 5, 49, 24));
		// The adapter is created with this applet, so button clicks end up in
		// pbGetUI_actionPerformed.
		pbGetUI.addActionListener(new UIRendererApplet_pbGetUI_actionAdapter(
				this));
		jLabel4.setText(" Swing UI Creation Time:");
		jLabel4.setBounds(new Rectangle(448, 26, 142, 20));
		lblSwing.setBounds(new Rectangle(591, 26, 131, 20));
		ebURL.setBounds(new Rectangle(239, 5, 391, 24));
		getContentPane().add(statusBar1, BorderLayout.SOUTH);
		getContentPane().add(jTabbedPane1, BorderLayout.CENTER);
		getContentPane().add(jPanel1, BorderLayout.NORTH);
		jPanel1.add(jLabel3, null);
		jPanel1.add(jLabel2, null);
		jPanel1.add(jLabel4, null);
		jPanel1.add(lblParse, null);
		jPanel1.add(lblSwing, null);
		jPanel1.add(lblSrc, null);
		jPanel1.add(jLabel1, null);
		jPanel1.add(ebURL, null);
		jPanel1.add(pbGetUI, null);
	}
	//Start the applet
	public void start() {
	}
	//Stop the applet
	public void stop() {
	}
	//Destroy the applet
	public void destroy() {
	}
	//Get Applet information
	public String getAppletInfo() {
		return "Applet Information";
	}
	//Get parameter info
	public String[][] getParameterInfo() {
		String[][] pinfo = {
			{"appURL", "String", ""}
		};
		return pinfo;
	}
	//Main method
	public static void main(String[] args) {
		try {
			// The look and feel and the global font are set before the applet is created.
			// isStandalone is set before init so that appURL is read from system properties.
			UIManager.setLookAndFeel(new KunststoffLookAndFeel());
		} catch (Exception e) {
			e.printStackTrace();
		}
		Font f = new Font("Tahoma", java.awt.Font.PLAIN, 11);
		UIRunTime.setGlobalFont(f);

		UIRendererApplet applet = new UIRendererApplet();
		applet.isStandalone = true;
		JFrame frame = new JFrame();
		//EXIT_ON_CLOSE == 3
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setTitle("Applet Frame");
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		applet.init();

		applet.start();
		frame.setSize(800, 650);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centers the frame on the screen; for example a 1920x1080 screen and an 800x650 frame
		// give the location (560, 215).
		frame.setLocation( (d.width - frame.getSize().width) / 2,
						  (d.height - frame.getSize().height) / 2);
		frame.setVisible(true);
	}

	void showMessage(String msg) {
		statusBar1.setText(msg);
	}

	void showURL(String ui_url) {
		// Tabs from the previous UI are cleared before loading, so they are also gone if the load
		// fails.
		jTabbedPane1.removeAll();
		try {
			showMessage("getting UI: " + ui_url + " ...");
			JOptionPane.showMessageDialog(getContentPane(), "getting ui");
			System.out.println("getting ui");

			// relative URLs are resolved against the code base
			if (ui_url.indexOf(':') == -1) {
				// For example, "ui/a.xml" has no colon and is resolved against the code base's
				// directory, while any text containing a colon is used as is.
				ui_url = new URL(getCodeBase(), ui_url).toString();
			}
			// The class is looked up by its full URL string. Its public static main(String[]) is
			// invoked reflectively with the single argument "dontQuit", after the global script
			// scope has been made writable.
			Class c = UIBeanClassCache.getClass(ui_url);
			Method main = c.getMethod("main", String[].class);
			ScriptRunTime.getGlobal().setReadOnly(false);
			main.invoke(null, new Object[] {new String[] {"dontQuit"}});

			showMessage("Done. UI: " + ui_url);
			currURL = ui_url;

		} catch (MalformedURLException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(getContentPane(), e.toString(),
										  "Exception when getting UI",
										  JOptionPane.ERROR_MESSAGE);

		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(getContentPane(), ex.toString(),
										  "Exception when getting UI",
										  JOptionPane.ERROR_MESSAGE);
		}
		// This dialog appears after every attempt, whether it succeeded or failed.
		JOptionPane.showMessageDialog(getContentPane(), "quitting");

	}

	/**
	 * Reads the whole resource line by line and ends every line, including the last, with CRLF; an
	 * empty resource gives "". Read errors are printed and rethrown, and the stream is closed in
	 * finally with any close error ignored.
	 */
	String getSourceFromURL(String url) throws Exception {
		InputStream is = null;
		try {
			String text = "";
			is = new URL(url).openStream();
			DataInputStream dis = new DataInputStream(new BufferedInputStream(
				is, 4096));
			String t = null;
			while ( (t = dis.readLine()) != null) {
				text = text + t + "\r\n";
			}
			return text;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception ex) {

				}
			}
		}
	}

	void pbGetUI_actionPerformed(ActionEvent e) {
		showEnteredURL();
	}

	/**
	 * The link is resolved relative to the page last shown. For example, a currURL ending in
	 * /app/a.xml with the link b.xml gives .../app/b.xml, while an absolute link replaces the base
	 * entirely.
	 */
	public void pressed(LinkComponent source) {
		String link = source.getLink();
		try {
			URL url = new URL(currURL);
			URL url2 = new URL(url, link);
			showURL(url2.toString());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Renders a component tree as indented tag text. Components with children wrap their children,
	 * indented by two more spaces, in open and close tags named by getID. Leaves are written only
	 * when their clazz is Edit or Combo, with empty content, and other leaves give "". For
	 * example, container P holding Edit E gives "<P>\n  <E></E>\n</P>\n".
	 */
	String printComp(IUIComponent c, String indent) {
		if (c.getChildCount() > 0) {
			String ret = indent + "<" + c.getID() + ">\n";
			for (int i = 0; i < c.getChildCount(); i++) {
				ret = ret + printComp(c.getChild(i), "  " + indent);
			}
			ret = ret + indent + "</" + c.getID() + ">\n";
			return ret;
		} else {
			// check clazz
			if (c.getClazz().equals("Edit") || c.getClazz().equals("Combo")) {
				String data = "";
				return indent + "<" + c.getID() + ">" + data + "</" + c.getID()
					+ ">\n";
			}
		}
		return "";
	}
}
