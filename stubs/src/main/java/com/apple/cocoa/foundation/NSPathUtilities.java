// Stand-in for Cocoa's NSPathUtilities: file paths and file URLs.
package com.apple.cocoa.foundation;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;

public class NSPathUtilities {
	public static URL URLWithPath(String path) {
		try {
			return new File(path).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static String pathFromURL(URL url) {
		return toPath(url).toString();
	}

	static Path toPath(URL url) {
		return Path.of(URI.create(url.toString()));
	}

	/**
	 * For "/" this gives an empty string, where Cocoa gives "/".
	 */
	public static String lastPathComponent(String path) {
		return new File(path).getName();
	}

	public static String stringByDeletingPathExtension(String path) {
		int dot = path.lastIndexOf('.');
		return dot > path.lastIndexOf('/') + 1 ? path.substring(0, dot) : path;
	}

	public static String stringByAppendingPathExtension(String path, String extension) {
		return path + "." + extension;
	}
}
