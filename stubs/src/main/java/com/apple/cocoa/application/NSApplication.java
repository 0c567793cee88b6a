// Stand-in for Cocoa's NSApplication and its launcher; a nib is a java.beans XMLDecoder archive.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSNotification;
import java.beans.XMLDecoder;
import java.lang.reflect.Method;

public class NSApplication {
	private static final NSApplication shared = new NSApplication();

	private Object delegate;
	private NSPanel modalWindow;

	public static NSApplication sharedApplication() {
		return shared;
	}

	public Object delegate() {
		return delegate;
	}

	public void setDelegate(Object delegate) {
		this.delegate = delegate;
	}

	// <void property="owner"> reaches the owner; <field> fills an outlet.
	public static boolean loadNibNamed(String name, Object owner) {
		try (XMLDecoder decoder = new XMLDecoder(NSApplication.class.getResourceAsStream("/" + name + ".nib"), owner)) {
			decoder.readObject();
		}
		return true;
	}

	// Returns once the window is closed or stopModal is called.
	public void runModalForWindow(NSPanel window) {
		modalWindow = window;
		window.setModal(true);
		window.setVisible(true);
	}

	public void stopModal() {
		modalWindow.setVisible(false);
	}

	// The launcher: each path is opened with the program.
	public static void main(String[] paths) throws Exception {
		loadNibNamed("MainMenu", shared);
		Object delegate = shared.delegate;
		delegate.getClass().getMethod("applicationDidFinishLaunching", NSNotification.class).invoke(delegate, new NSNotification());
		Method open = delegate.getClass().getMethod("applicationOpenFile", NSApplication.class, String.class);
		for (String path : paths) open.invoke(delegate, shared, path);
	}
}
