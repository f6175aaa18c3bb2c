package com.mivivan.medicalpioneer.helper;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A local picture as Base64 on one line (no commas), so that several can be sent joined with commas.
 */
public class ImageEncoder {

	public static String encode(String localPath) {
		try (InputStream in = new FileInputStream(localPath)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// The whole file is held in memory. A read of 0 or -1 ends the loop.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			// NO_WRAP leaves out line breaks. The Base64 alphabet has no comma, so commas can
			// safely join several images.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			// An unreadable file gives "" instead of an error.
			return "";
		}
	}
}
