// Stand-in for Cocoa's NSOpenPanel, over Swing's file chooser.
package com.apple.cocoa.application;

import javax.swing.JFileChooser;

public class NSOpenPanel extends JFileChooser {
	private boolean canChooseFiles = true, canChooseDirectories;

	public static NSOpenPanel openPanel() {
		return new NSOpenPanel();
	}

	public void setCanChooseFiles(boolean flag) {
		canChooseFiles = flag;
	}

	public void setCanChooseDirectories(boolean flag) {
		canChooseDirectories = flag;
	}

	// Swing's chooser has no aliases: a link is taken as it is.
	public void setResolvesAliases(boolean flag) {
	}

	public void setAllowsMultipleSelection(boolean flag) {
		setMultiSelectionEnabled(flag);
	}

	public void setTitle(String title) {
		setDialogTitle(title);
	}

	// 1 for OK, 0 for Cancel.
	public int runModal() {
		setFileSelectionMode(!canChooseDirectories ? FILES_ONLY : canChooseFiles ? FILES_AND_DIRECTORIES : DIRECTORIES_ONLY);
		return showOpenDialog(null) == APPROVE_OPTION ? 1 : 0;
	}

	// The chosen folder, with no trailing "/".
	public String directory() {
		return getSelectedFile().getAbsolutePath();
	}
}
