// Replacement for the letv component utils library (not served): file helpers.
package com.letv.component.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtils {

	/** The whole content of the file. */
	public static byte[] readFileBytes(File file) throws IOException {
		return Files.readAllBytes(file.toPath());
	}
}
