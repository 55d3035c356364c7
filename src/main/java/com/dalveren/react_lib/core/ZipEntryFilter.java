/*
 * Predicate that decides whether a Commons Compress zip entry is accepted.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public interface ZipEntryFilter {
   boolean accept(ZipArchiveEntry zipArchiveEntry);
}
