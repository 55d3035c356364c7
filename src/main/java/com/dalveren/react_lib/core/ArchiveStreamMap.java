/*
 * Holds four index and offset arrays that other code fills in, and reports only their lengths in
 * toString. Every array must be set before toString is called, or it throws NullPointerException.
 */
package com.dalveren.react_lib.core;

public class ArchiveStreamMap {

    public int[] folderIndices;
    public long[] packStreamOffsets;
    public int[] firstFileIndices;
    public int[] fileFolderIndices;

    @Override
    public String toString() {
        return "StreamMap with indices of " + folderIndices.length +
                " folders, offsets of " + packStreamOffsets.length +
                " packed streams, first files of " + firstFileIndices.length +
                " folders and folder indices for " + fileFolderIndices.length +
                " files";
    }
}
