// Stand-in for the hidden-string reader LocationService2 calls (its texts are empty in this copy): it decodes nothing and returns the text as given.
package com.dalveren.react_lib.core;

public final class EncodedText {
    private EncodedText() {
    }

    public static String decode(String text) {
        return text;
    }
}
