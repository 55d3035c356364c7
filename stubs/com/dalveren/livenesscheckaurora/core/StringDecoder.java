// Stand-in for the liveness SDK's own string decoder (its one-argument static decode; not in the
// tree). Hidden strings are not decoded: the text comes back as written.
package com.dalveren.livenesscheckaurora.core;

public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }
}
