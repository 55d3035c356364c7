/*
 * Computes two zip4j header fields from ZipParameters. Version made by packs the specification
 * version and the host system into a little-endian short. Version needed to extract is chosen from
 * the compression method, the entry size and the encryption method.
 */
package com.dalveren.react_lib.core;

import net.lingala.zip4j.util.FileUtils;
import net.lingala.zip4j.util.RawIO;

import net.lingala.zip4j.headers.VersionMadeBy;
import net.lingala.zip4j.headers.VersionNeededToExtract;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

public class ZipVersionUtils {

    public static int getVersionMadeBy(ZipParameters zipParameters, RawIO zipModel) {
        byte[] versionMadeBy = new byte[2];
        versionMadeBy[0] = VersionMadeBy.SPECIFICATION_VERSION.getCode();
        versionMadeBy[1] = VersionMadeBy.UNIX.getCode();

        // On windows the unix mark is kept only when unix mode is requested
        if (FileUtils.isWindows() && !zipParameters.isUnixMode()) {
            versionMadeBy[1] = VersionMadeBy.WINDOWS.getCode();
        }

        // The little-endian read makes byte 0 the low byte, so the result is the specification
        // code plus 256 times the host code.
        return zipModel.readShortLittleEndian(versionMadeBy, 0);
    }

    /**
     * Returns the version needed to extract an entry written with the given parameters.
     */
    public static VersionNeededToExtract getVersionNeededToExtract(ZipParameters zipParameters) {
        // Later checks override earlier ones, giving the precedence AES over ZIP64 over DEFLATE
        // over DEFAULT; e.g. a DEFLATE entry of 5,000,000,000 bytes encrypted with AES gets
        // AES_ENCRYPTED.
        VersionNeededToExtract versionBasedOnCompressionMethod = VersionNeededToExtract.DEFAULT;
        if (zipParameters.getCompressionMethod() == CompressionMethod.DEFLATE) {
            versionBasedOnCompressionMethod = VersionNeededToExtract.DEFLATE_COMPRESSED;
        }

        // 4294967295 is the largest value a 32-bit unsigned size field holds, so larger entries
        // need the ZIP64 format.
        if (zipParameters.getEntrySize() > 4294967295L) {
            versionBasedOnCompressionMethod = VersionNeededToExtract.ZIP_64_FORMAT;
        }

        // Encryption with a method other than AES leaves the earlier choice in place.
        if (zipParameters.isEncryptFiles()) {
            if (zipParameters.getEncryptionMethod().equals(EncryptionMethod.AES)) {
                versionBasedOnCompressionMethod = VersionNeededToExtract.AES_ENCRYPTED;
            }
        }
        return versionBasedOnCompressionMethod;
    }

}
