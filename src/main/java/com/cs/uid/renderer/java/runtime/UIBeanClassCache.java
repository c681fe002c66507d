package com.cs.uid.renderer.java.runtime;

import com.cs.util.Utils;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;

/**
 * Gives the bean class of a UI definition: generated and compiled when the UI is new or its file
 * changed, then loaded and kept by its URL.
 */
public class UIBeanClassCache {
	public static final String beanPackage = "com.cs.ui.compiledBeans";

	static HashMap classes = new HashMap();

	/**
	 * A relative uri is resolved against the URL of the current script environment, when there is
	 * one. Throws when the UI cannot be read or compiled.
	 */
	public static synchronized Class getClass(String uri) throws Exception {
		ScriptEnvironment se = ScriptRunTime.getCurrentSE();
		URL url = Utils.resolveRelativeURL(se == null ? null : se.getURL(), uri);
		if (url == null)
			throw new Exception("invalid UI url " + uri);
		String key = url.toString();

		UIDChangeInfo ci = UIDCache.load(key);
		Class c = (Class) classes.get(key);
		if (c == null || ci.bChanged) {
			String className = BeanGenerator.generateClass(beanPackage, key, ci);
			// a new loader each time, so a changed UI gets its new class
			URL classes_url = new File(BeanGenerator.TEMP_CLASSES_PATH).toURI().toURL();
			ClassLoader l = new URLClassLoader(new URL[] {classes_url}, UIBeanClassCache.class.getClassLoader());
			c = Class.forName(className, true, l);
			classes.put(key, c);
		}
		return c;
	}
}
