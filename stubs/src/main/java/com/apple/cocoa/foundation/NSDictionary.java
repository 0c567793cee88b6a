// Stand-in for Cocoa's NSDictionary.
package com.apple.cocoa.foundation;

import java.util.HashMap;
import java.util.Map;

public class NSDictionary {
	private final Map<Object, Object> map = new HashMap<>();

	public NSDictionary() {
	}

	/**
	 * Null keys and values are stored here; Cocoa's NSDictionary rejects them.
	 */
	public NSDictionary(Object[] objects, Object[] keys) {
		for (int i = 0; i < keys.length; i++) map.put(keys[i], objects[i]);
	}

	public Object objectForKey(Object key) {
		return map.get(key);
	}
}
