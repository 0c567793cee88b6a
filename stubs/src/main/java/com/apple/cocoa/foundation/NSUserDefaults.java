// Stand-in for Cocoa's NSUserDefaults, kept in java.util.prefs.
package com.apple.cocoa.foundation;

import java.util.prefs.Preferences;

public class NSUserDefaults {
	private final Preferences prefs = Preferences.userRoot().node("MyImageConverter");

	/**
	 * A new instance on each call, unlike Cocoa's shared one; all of them read the same
	 * preferences node.
	 */
	public static NSUserDefaults standardUserDefaults() {
		return new NSUserDefaults();
	}

	public boolean booleanForKey(String key) {
		return prefs.getBoolean(key, false);
	}

	// null for a key never saved.
	public String stringForKey(String key) {
		return prefs.get(key, null);
	}

	public void setBooleanForKey(boolean value, String key) {
		prefs.putBoolean(key, value);
	}

	public void setObjectForKey(Object value, String key) {
		prefs.put(key, value.toString());
	}
}
