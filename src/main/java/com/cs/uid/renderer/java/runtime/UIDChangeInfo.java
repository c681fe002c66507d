package com.cs.uid.renderer.java.runtime;

import com.cs.uid.IUIDefinition;

/**
 * A UI definition as UIDCache read it, and whether its file changed since the reading before.
 */
public class UIDChangeInfo {
	public IUIDefinition uid;
	/** True on the first reading of a file and when its text differs from the last reading. */
	public boolean bChanged;
	String text;

	UIDChangeInfo(IUIDefinition uid, String text, boolean bChanged) {
		this.uid = uid;
		this.text = text;
		this.bChanged = bChanged;
	}
}
