// Stand-in for Cocoa's NSButton: a Swing checkbox for the switch type, else a push button.
package com.apple.cocoa.application;

import java.awt.event.ActionListener;
import java.beans.EventHandler;
import javax.swing.DefaultButtonModel;
import javax.swing.JCheckBox;
import javax.swing.plaf.metal.MetalButtonUI;

public class NSButton extends JCheckBox {
	public NSButton(String title, boolean isSwitch, Object target, String action) {
		super(title);
		if (!isSwitch) {
			setModel(new DefaultButtonModel());
			setUI(new MetalButtonUI());
			setBorderPainted(true);
			setHorizontalAlignment(CENTER);
		}
		addActionListener(EventHandler.create(ActionListener.class, target, action, "source"));
	}

	public int state() {
		return isSelected() ? NSCell.OnState : NSCell.OffState;
	}

	/**
	 * Only OnState checks it; Cocoa's mixed state, which this stub lacks, comes out as off.
	 */
	public void setState(int state) {
		setSelected(state == NSCell.OnState);
	}
}
