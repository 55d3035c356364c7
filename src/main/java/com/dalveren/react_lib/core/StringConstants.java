/*
 * Holds a text constant produced at class initialisation by StringDecoder.applyKey with a fixed
 * key.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class StringConstants {

    @NotNull
    public final static String DECODED_TEXT = StringDecoder.applyKey(
            "24101503071F030C3812022537253F19011305161306011905",
            "wuvvuvwuv");

}
