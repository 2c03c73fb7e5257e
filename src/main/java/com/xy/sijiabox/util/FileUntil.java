package com.xy.sijiabox.util;

/**
 * Same helpers as FileUtils (getAndroidQToPath), under the name the picture screens import.
 */
public class FileUntil extends FileUtils {
}
