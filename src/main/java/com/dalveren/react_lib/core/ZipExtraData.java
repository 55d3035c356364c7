/*
 * Zip extra field for a Unicode name, built on Commons Compress's AbstractUnicodeExtraField and
 * identified by its own fixed header id.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.compress.archivers.zip.AbstractUnicodeExtraField;


import org.apache.commons.compress.archivers.zip.ZipShort;

public class ZipExtraData extends AbstractUnicodeExtraField {

    /**
     * Returned by getHeaderId so zip code can match this field to its id when reading or writing
     * entry extras.
     */
    public static final ZipShort HEADER_ID = new ZipShort(0x7075);

    /**
     * A no-argument constructor lets parsing code create the field first and fill it from raw data
     * afterwards.
     */
    public ZipExtraData() {
    }

    public ZipExtraData(String name, byte[] data, int offset, int length) {
        super(name, data, offset, length);
    }

    public ZipExtraData(String name, byte[] data) {
        super(name, data);
    }

    @Override
    public ZipShort getHeaderId() {
        return HEADER_ID;
    }
}
