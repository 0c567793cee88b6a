// Stand-in for Cocoa's NSData: bytes read from and written to files.
package com.apple.cocoa.foundation;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class NSData {
	private final byte[] bytes;

	public NSData(byte[] bytes) {
		this.bytes = bytes;
	}

	public NSData(URL url) {
		try {
			bytes = Files.readAllBytes(NSPathUtilities.toPath(url));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public byte[] bytes() {
		return bytes;
	}

	// Atomically: through a temporary file beside the target, moved in place.
	public boolean writeToURL(URL url, boolean atomically) {
		Path path = NSPathUtilities.toPath(url);
		try {
			Path temp = path.resolveSibling("." + path.getFileName() + ".tmp");
			Files.write(temp, bytes);
			Files.move(temp, path, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
