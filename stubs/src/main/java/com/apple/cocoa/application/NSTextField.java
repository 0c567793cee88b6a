// Stand-in for Cocoa's NSTextField, over a Swing text field.
package com.apple.cocoa.application;

import javax.swing.JTextField;

public class NSTextField extends JTextField {
	public String stringValue() {
		return getText();
	}

	public void setStringValue(String value) {
		setText(value);
	}
}
