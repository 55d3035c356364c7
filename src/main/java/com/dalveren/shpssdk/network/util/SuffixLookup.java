/*
 * Singleton that maps the trailing part of a name, from the last marker onward, to a value held in
 * entries. Its constructor reads a bundled class-path resource byte by byte and closes both
 * streams through IoUtils whether or not the read succeeds.
 */
package com.dalveren.shpssdk.network.util;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

public class SuffixLookup {

    private final static SuffixLookup sharedInstance = new SuffixLookup();
    private Map<String, String> entries;

    private SuffixLookup() {
        ByteArrayOutputStream output = null;
        InputStream stream = null;
        try {
            stream = getClass().getResourceAsStream(
                    XorHexCodec.decodeXor("591605041203065A161919021219032A010C0612581D04181B", "vwvwwwuuu")
            );
            // A missing resource gives a null stream, and the read is then skipped without error.
            if (stream != null) {
                output = new ByteArrayOutputStream();
                int ch;
                while ((ch = stream.read()) != -1) {
                    output.write(ch);
                }
                output.toString();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            IoUtils.closeQuietly(output, stream);
        }
    }

    public static SuffixLookup getInstance() {
        return sharedInstance;
    }

    public String lookup(String name) {
        String suffix;
        // Names without the decoded marker fall back to a fixed default key. Keys are lowercased
        // so matching ignores case, and an unknown key falls back to a second fixed key.
        if (name.contains(XorHexCodec.decodeXor("59", "wwwvuwwwv"))) {
            suffix = name.substring(name.lastIndexOf(
                    XorHexCodec.decodeXor("5B", "uvwuwvwuu")
            )).toLowerCase();
        } else {
            suffix = XorHexCodec.decodeXor("595D", "wwvwuwwww");
        }
        return entries.containsKey(suffix) ?
                entries.get(suffix) :
                entries.get(XorHexCodec.decodeXor("595C", "wvuvvwvvw"));
    }
}
