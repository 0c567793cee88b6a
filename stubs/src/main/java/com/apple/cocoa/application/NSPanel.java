// Stand-in for Cocoa's NSPanel, over a Swing dialog.
package com.apple.cocoa.application;

import javax.swing.JDialog;

public class NSPanel extends JDialog {
	public void close() {
		dispose();
	}
}
