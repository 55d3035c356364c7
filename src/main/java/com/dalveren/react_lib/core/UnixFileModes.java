package com.dalveren.react_lib.core;

/**
 * Unix file mode constants: permission bits and file type bits.
 */
public interface UnixFileModes {
    int PERMS_644 = 0b110100100;
    int PERMS_755 = 0b111101101;
    int PERMS_777 = 0b111111111;

    int TYPE_DIRECTORY = 0b0100_0000_0000_0000;
    int TYPE_REGULAR = 0b1000_0000_0000_0000;
    int TYPE_SYMLINK = 0b1010_0000_0000_0000;

    /**
     * mode & FILE_TYPE_MASK equals one TYPE_ constant; mode & PERMISSION_MASK keeps the low twelve
     * bits.
     */
    int FILE_TYPE_MASK = 0xf000;
    int PERMISSION_MASK = 0b111111111111;
}
