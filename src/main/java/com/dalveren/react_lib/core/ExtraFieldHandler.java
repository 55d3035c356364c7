/*
 * Hook given a byte slice (offset and length), a local flag and a claimed length; it yields a
 * ZipExtraField or throws ZipException.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.compress.archivers.zip.ZipExtraField;

import java.util.zip.ZipException;

public interface ExtraFieldHandler {
    ZipExtraField onUnparseableExtraField(final byte[] data, final int off, final int length,
                                          final boolean local, final int claimedLength)
            throws ZipException ;
}
