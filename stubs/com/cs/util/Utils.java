// Stand-in for the maker's com.cs.util library: text forms of property values, URL and text helpers,
// and selecting the tabs that hold a component.
package com.cs.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class Utils {

	/** The comma separated numbers of s, e.g. "1, 2,3" gives {1,2,3}. */
	static int[] ints(String s) {
		String[] parts = s.split(",");
		int[] r = new int[parts.length];
		for (int i = 0; i < parts.length; i++)
			r[i] = Integer.parseInt(parts[i].trim());
		return r;
	}

	static String join(Object... parts) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++)
			sb.append(i == 0 ? "" : ",").append(parts[i]);
		return sb.toString();
	}

	/** "x,y,w,h" */
	public static Rectangle rectangleFromString(String s) {
		int[] v = ints(s);
		return new Rectangle(v[0], v[1], v[2], v[3]);
	}

	public static String rectangleToString(Rectangle r) {
		return r == null ? "" : join(r.x, r.y, r.width, r.height);
	}

	/** "w,h" */
	public static Dimension dimensionFromString(String s) {
		int[] v = ints(s);
		return new Dimension(v[0], v[1]);
	}

	public static String dimensionToString(Dimension d) {
		return d == null ? "" : join(d.width, d.height);
	}

	/** "x,y" */
	public static Point pointFromString(String s) {
		int[] v = ints(s);
		return new Point(v[0], v[1]);
	}

	public static String pointToString(Point p) {
		return p == null ? "" : join(p.x, p.y);
	}

	/** "r,g,b" */
	public static Color colorFromString(String s) {
		int[] v = ints(s);
		return new Color(v[0], v[1], v[2]);
	}

	public static String colorToString(Color c) {
		return c == null ? "" : join(c.getRed(), c.getGreen(), c.getBlue());
	}

	/** "name,style,size": style 0 plain, 1 bold, 2 italic, 3 both. */
	public static Font fontFromString(String s) {
		int i = s.indexOf(',');
		int[] v = ints(s.substring(i + 1));
		return new Font(s.substring(0, i).trim(), v[0], v[1]);
	}

	public static String fontToString(Font f) {
		return f == null ? "" : join(f.getName(), f.getStyle(), f.getSize());
	}

	public static Boolean booleanFromString(String s) {
		return Boolean.valueOf(s.trim());
	}

	public static String booleanToString(Boolean b) {
		return b == null ? "" : b.toString();
	}

	public static int lastIndexOf(String s, char c) {
		return s.lastIndexOf(c);
	}

	/** The whole resource at url as UTF-8 text. */
	public static String getSourceFromURL(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				bytes.write(buf, 0, n);
			return new String(bytes.toByteArray(), "UTF-8");
		} finally {
			in.close();
		}
	}

	/**
	 * rel resolved against base; with a null base rel is taken as a URL, or else as a file path.
	 * Null when no URL can be made or nothing can be read there.
	 */
	public static URL resolveRelativeURL(URL base, String rel) {
		try {
			URL u;
			if (base != null)
				u = new URL(base, rel);
			else {
				try {
					u = new URL(rel);
				} catch (MalformedURLException ex) {
					u = new File(rel).toURI().toURL();
				}
			}
			u.openStream().close();
			return u;
		} catch (IOException ex) {
			return null;
		}
	}

	/** An HTML label text with a line break for each '&', aligned by align (a SwingConstants value). */
	public static String b2html(String text, int align) {
		String a = align == SwingConstants.LEFT || align == SwingConstants.LEADING ? "left"
				: align == SwingConstants.RIGHT || align == SwingConstants.TRAILING ? "right" : "center";
		return "<html><p align=\"" + a + "\">" + text.replace("&", "<br>") + "</p></html>";
	}

	/** Selects, in every JTabbedPane above c, the tab that holds c. */
	public static void selectParentTab(Component c) {
		for (Container p = c.getParent(); p != null; c = p, p = p.getParent())
			if (p instanceof JTabbedPane && ((JTabbedPane) p).indexOfComponent(c) != -1)
				((JTabbedPane) p).setSelectedComponent(c);
	}
}
