// Stand-in for Cocoa's NSBitmapImageRep: images decoded and encoded through ImageIO.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSData;
import com.apple.cocoa.foundation.NSDictionary;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

public class NSBitmapImageRep {
	// Indexed by Cocoa's file type numbers: TIFF 0, BMP 1, GIF 2, JPEG 3, PNG 4.
	private static final String[] formats = { "tiff", "bmp", "gif", "jpeg", "png" };

	private final BufferedImage image;

	public NSBitmapImageRep(NSData data) {
		try {
			image = ImageIO.read(new ByteArrayInputStream(data.bytes()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public NSData TIFFRepresentation() {
		return representationUsingType(0, null);
	}

	// Every encoder option stays at its default.
	public NSData representationUsingType(int fileType, NSDictionary properties) {
		BufferedImage encoded = image;
		if (fileType == 3) {
			// JPEG has no alpha: laid on white.
			encoded = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
			encoded.createGraphics().drawImage(image, 0, 0, Color.WHITE, null);
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(encoded, formats[fileType], out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return new NSData(out.toByteArray());
	}
}
