/*
 * Holds one string constant, computed once by StringDecoder.applyKey when the interface
 * initializes.
 */
package com.dalveren.react_lib.core;

public interface LookupKeys2 {
    String lookupKey = StringDecoder.applyKey("011E121019291414191B28121A1B171E1B", "wwvuvvwuu");
}
