// Stand-in for Cocoa's NSPopUpButton, over a Swing combo box.
package com.apple.cocoa.application;

import java.awt.event.ActionListener;
import java.beans.EventHandler;
import javax.swing.JComboBox;

public class NSPopUpButton extends JComboBox<String> {
	public NSPopUpButton(String[] titles, Object target, String action) {
		super(titles);
		addActionListener(EventHandler.create(ActionListener.class, target, action, "source"));
	}

	public String titleOfSelectedItem() {
		return (String) getSelectedItem();
	}

	/**
	 * Unlike Cocoa, this also sends the action, since JComboBox fires one.
	 */
	public void selectItemWithTitle(String title) {
		setSelectedItem(title);
	}
}
