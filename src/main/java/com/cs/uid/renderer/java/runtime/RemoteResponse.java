package com.cs.uid.renderer.java.runtime;

import java.util.HashMap;

/**
 * The values of a remote call's reply by name; a failed call holds only "errMsg".
 */
public class RemoteResponse {
	HashMap values;

	public RemoteResponse(HashMap values) {
		this.values = values;
	}

	public String get(String name) {
		return (String) values.get(name);
	}

	public String toString() {
		return values.toString();
	}
}
