/*
 * Turns resource names into images, icons, lookup data source file URLs and plain URLs for the
 * current script environment. Each method uses one of two strategies, fixed at class load by a
 * system property: a lookup through the script environment class's class loader, or resolution
 * relative to the environment's URL. A name that cannot be resolved raises a RuntimeException
 * instead of returning null.
 */
package com.cs.uid.renderer.java.runtime;

import com.cs.ui.lookup.LookupDataSource;
import com.cs.util.Utils;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

public class Util {

	/**
	 * Boolean.getBoolean is true only when the property equals "true" (case ignored); it is read
	 * once.
	 */
	static final boolean bUseJarResources = Boolean.getBoolean("com.cs.uid.renderer.java.runtime.useJarResources");

	
	public static Image adjustImage(String image) {

		URL url = null;

    if (bUseJarResources) {
      ClassLoader l = ScriptRunTime.getCurrentSE().getClass().getClassLoader();
      url = l.getResource(image);
    } else {
      url = Utils.resolveRelativeURL(ScriptRunTime.getCurrentSE().getURL(), image);
    }

    if (url == null) {
      throw new RuntimeException("can not find image " + image);
    }

    Image i = Toolkit.getDefaultToolkit().getImage(url);
    // ImageIcon waits for the lazily loaded Toolkit image, so the returned image has finished
    // loading.
    ImageIcon ii = new ImageIcon(i);

    return ii.getImage();
  }

  public static ImageIcon adjustIcon(String image) {
    return new ImageIcon(adjustImage(image));
  }

  public static LookupDataSource adjustLookupDataSource(LookupDataSource lds) {
    URL url = null;

    if (bUseJarResources) {
      ClassLoader l = ScriptRunTime.getCurrentSE().getClass().getClassLoader();
      url = l.getResource(lds.getFileName());
    } else {
      url = Utils.resolveRelativeURL(ScriptRunTime.getCurrentSE().getURL(), lds.getFileName());
    }

    if (url == null) {
      throw new RuntimeException("can not find lookupdatasource " + lds.getFileName());
    }

    // Mutates the given instance in place, replacing its relative file name with the resolved URL
    // string, and returns that same object.
    lds.setFileName(url.toString());

    return lds;
  }

  public static URL adjustURL(String url) {
    URL r = null;

    if (bUseJarResources) {
      ClassLoader l = ScriptRunTime.getCurrentSE().getClass().getClassLoader();
      r = l.getResource(url);
    } else {
      r = Utils.resolveRelativeURL(ScriptRunTime.getCurrentSE().getURL(), url);
    }

    if (r == null) {
      throw new RuntimeException("can not find url " + url);
    }

    return r;
  }
}
