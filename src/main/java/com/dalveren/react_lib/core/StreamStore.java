/*
 * Declares storing an InputStream under a string key and getting it back by that key.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;

public interface StreamStore {
    void put(String key, InputStream stream);

    InputStream get(String key);
}
