// Stand-in for Cocoa's NSCell: the button states.
package com.apple.cocoa.application;

public class NSCell {
	public static final int OffState = 0;
	public static final int OnState = 1;
}
