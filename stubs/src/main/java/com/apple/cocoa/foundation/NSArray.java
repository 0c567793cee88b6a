// Stand-in for Cocoa's NSArray.
package com.apple.cocoa.foundation;

import java.util.Arrays;

public class NSArray {
	public static final int NotFound = Integer.MAX_VALUE;

	private final Object[] objects;

	public NSArray(Object[] objects) {
		// The array is kept, not copied, unlike Cocoa's NSArray.
		this.objects = objects;
	}

	public int indexOfObject(Object object) {
		int index = Arrays.asList(objects).indexOf(object);
		return index < 0 ? NotFound : index;
	}
}
