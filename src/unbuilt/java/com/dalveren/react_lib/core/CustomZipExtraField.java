/*
 * Zip extra field that keeps its local and central-directory payloads as raw byte arrays under one
 * fixed header id. The central copy falls back to the local one when it is absent.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

import org.apache.commons.compress.archivers.zip.ZipShort;

public final class CustomZipExtraField implements ZipExtraField {
    public static final ZipShort headerId = new ZipShort(0xACC1);
    public byte[] localFileData;
    public byte[] centralDirectoryData;

    @Override
    public ZipShort getHeaderId() {
        return headerId;
    }

    @Override
    public ZipShort getLocalFileDataLength() {
        return new ZipShort(localFileData == null ? 0 : localFileData.length);
    }

    @Override
    public ZipShort getCentralDirectoryLength() {
        // With no central data, the central length equals the local length, in line with
        // getCentralDirectoryData.
        return centralDirectoryData == null ? getLocalFileDataLength() : new ZipShort(centralDirectoryData.length);
    }

    @Override
    public byte[] getLocalFileDataData() {
        return org.apache.commons.compress.archivers.zip.g.ʻ(localFileData);
    }

    @Override
    public byte[] getCentralDirectoryData() {
        if (centralDirectoryData != null) {
            return org.apache.commons.compress.archivers.zip.g.ʻ(centralDirectoryData);
        }
        return this.getLocalFileDataData();
    }

    @Override
    public void parseFromLocalFileData(byte[] data, int offset, int length) {
        // Copies length bytes starting at offset into a new array, so later changes to data do not
        // reach this field.
        localFileData = Arrays.copyOfRange(data, offset, length + offset);
    }

    @Override
    public void parseFromCentralDirectoryData(byte[] data, int offset, int length) {
        centralDirectoryData = Arrays.copyOfRange(data, offset, length + offset);

        // If no local data was parsed first, the central bytes fill it too.
        if (localFileData == null) {
            this.parseFromLocalFileData(data, offset, length);
        }
    }

}
