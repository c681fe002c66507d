package com.cs.uid.renderer.java.runtime;

import java.util.LinkedHashMap;

/**
 * The named parameters of a remote call, sent in the order they were set.
 */
public class RemoteRequest {
	LinkedHashMap params = new LinkedHashMap();

	public void set(String name, String value) {
		params.put(name, value);
	}

	public int paramCount() {
		return params.size();
	}
}
