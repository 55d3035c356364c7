/*
 * Splits the last name component of a path at its final dot into base name and extension,
 * returning null for a null path.
 */
package com.dalveren.react_lib.core;

import java.io.File;

public class FileNameUtils {
  public static String getFileNameWithoutExtension(String path) {
    if (path == null) {
      return null;
    }

    String fileName = new File(path).getName();
    // With the last dot, "dir/a.tar.gz" gives base "a.tar" and extension "gz"; ".profile" gives an
    // empty base.
    int dotIndex = fileName.lastIndexOf('.');
    return (dotIndex < 0) ? fileName : fileName.substring(0, dotIndex);
  }

  public static String getFileExtension(String path) {
    if (path == null) {
      return null;
    }

    String fileName = new File(path).getName();
    int dotIndex = fileName.lastIndexOf('.');
    return (dotIndex < 0) ? "" : fileName.substring(dotIndex + 1);
  }
}
