// Stand-in for Cocoa's NSNotification.
package com.apple.cocoa.foundation;

public class NSNotification {
}
