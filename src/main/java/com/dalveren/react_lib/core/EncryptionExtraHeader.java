/*
 * Declares a ZIP extra-field header type whose header ID is fixed at 20 through the PKWare base
 * class.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.PKWareExtraHeader;
import org.apache.commons.compress.archivers.zip.ZipShort;

public class EncryptionExtraHeader  extends PKWareExtraHeader {
    public EncryptionExtraHeader() {
        super(new ZipShort(20));
    }
}
