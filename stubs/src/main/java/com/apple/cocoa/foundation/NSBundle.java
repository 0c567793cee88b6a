// Stand-in for Cocoa's NSBundle: strings from the Localizable resource bundle, the only table used.
package com.apple.cocoa.foundation;

import java.util.ResourceBundle;

public class NSBundle {
	public static NSBundle mainBundle() {
		return new NSBundle();
	}

	public String localizedStringForKey(String key, String value, String table) {
		return ResourceBundle.getBundle("Localizable").getString(key);
	}
}
