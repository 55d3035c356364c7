/*
 * Holds the fields of an ARJ archive main header as public mutable fields, with no parsing or
 * validation of its own; whatever reads the archive fills them in, and toString prints every field
 * for logging. The nested classes name the bit values kept in arjFlags and the numeric host system
 * codes kept in hostOs.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

public class ArjMainHeader {

    /**
     * Each constant is a distinct power of two, so several can be set in arjFlags at once, and one
     * is tested with (arjFlags & FLAG) != 0; for example 9 = 1 | 8 means both GARBLED_FLAG and
     * PATHSYM_FLAG are set.
     */
    public static class MainHeaderFlags {
        public static final int GARBLED_FLAG = 1;
        public static final int VOLUME_FLAG = 2;
        public static final int EXTFILE_FLAG = 4;
        public static final int PATHSYM_FLAG = 8;
        public static final int BACKUP_FLAG = 16;
        public static final int SECURED_FLAG = 32;
        public static final int ALTNAME_FLAG = 64;
        public static final int ENVELOPE_FLAG = 128;
    }

    /**
     * Plain codes compared for equality with hostOs, not bit flags; they run from 0 to 11 with no
     * gaps.
     */
    public static class HostOs {
        public static final int MSDOS = 0;
        public static final int PRIMOS = 1;
        public static final int UNIX = 2;
        public static final int AMIGA = 3;
        public static final int MAC_OS = 4;
        public static final int OS_2 = 5;
        public static final int APPLE_GS = 6;
        public static final int ATARI_ST = 7;
        public static final int NEXT = 8;
        public static final int VAX_VMS = 9;
        public static final int WIN95 = 10;
        public static final int WIN32 = 11;
    }

    public int archiverVersionNumber;
    public int minVersionToExtract;
    public int hostOs;
    public int arjFlags;
    public int securityVersion;
    public int fileType;
    public int reserved;
    public int dateTimeCreated;
    public int dateTimeModified;
    /**
     * Declared long, unlike the other numeric fields, so sizes above Integer.MAX_VALUE fit.
     */
    public long archiveSize;
    public int securityEnvelopeFilePosition;
    public int fileSpecPosition;
    public int securityEnvelopeLength;
    public int encryptionVersion;
    public int lastChapter;
    public int arjProtectionFactor;
    public int arjFlags2;
    public String name;
    public String comment;

    /**
     * Stays null until something assigns it; Arrays.toString then prints null instead of failing.
     */
    public byte extendedHeaderBytes[] = null;


    @Override
    public String toString() {
        return "MainHeader [archiverVersionNumber=" + archiverVersionNumber
                + ", minVersionToExtract=" + minVersionToExtract
                + ", hostOS=" + hostOs
                + ", arjFlags=" + arjFlags
                + ", securityVersion=" + securityVersion
                + ", fileType=" + fileType
                + ", reserved=" + reserved
                + ", dateTimeCreated=" + dateTimeCreated
                + ", dateTimeModified=" + dateTimeModified
                + ", archiveSize=" + archiveSize
                + ", securityEnvelopeFilePosition=" + securityEnvelopeFilePosition
                + ", fileSpecPosition=" + fileSpecPosition
                + ", securityEnvelopeLength=" + securityEnvelopeLength
                + ", encryptionVersion=" + encryptionVersion
                + ", lastChapter=" + lastChapter
                + ", arjProtectionFactor=" + arjProtectionFactor
                + ", arjFlags2=" + arjFlags2
                + ", name=" + name
                + ", comment=" + comment
                + ", extendedHeaderBytes=" + Arrays.toString(extendedHeaderBytes)
                + "]" ;
    }
}
