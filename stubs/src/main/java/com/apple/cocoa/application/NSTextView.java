// Stand-in for Cocoa's NSTextView, over a Swing text area.
package com.apple.cocoa.application;

import javax.swing.JTextArea;

public class NSTextView extends JTextArea {
	public String string() {
		return getText();
	}

	public void setString(String string) {
		setText(string);
	}

	public void display() {
		paintImmediately(getVisibleRect());
	}
}
