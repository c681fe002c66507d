package com.cs.uid.renderer.java.runtime;

import com.cs.uid.UIDefinition;
import com.cs.util.Utils;

import java.util.HashMap;

/**
 * Reads UI definition files and keeps the last reading of each, so callers learn whether a file
 * changed.
 */
public class UIDCache {
	static HashMap cache = new HashMap();

	/** Reads the file at url; it is parsed again only when its text changed. */
	public static synchronized UIDChangeInfo load(String url) throws Exception {
		String text = Utils.getSourceFromURL(url);
		UIDChangeInfo last = (UIDChangeInfo) cache.get(url);
		if (last != null && last.text.equals(text))
			return new UIDChangeInfo(last.uid, text, false);
		UIDChangeInfo ci = new UIDChangeInfo(UIDefinition.parse(text), text, true);
		cache.put(url, ci);
		return ci;
	}
}
