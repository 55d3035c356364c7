package com.dalveren.react_lib.core;

/**
 * Each value is computed at class load by StringDecoder.applyKey from its two arguments.
 */
public interface EncodedKeys {
    String ENCODED_KEY_1 = StringDecoder.applyKey("5A0014061E590047581A1B1059031F1B1058051C1B", "uuuvwvvuw");
    String ENCODED_KEY_2 = StringDecoder.applyKey("580317071C590344581119041010025A060013", "wvvwuvuvw");
    String ENCODED_KEY_3 = StringDecoder.applyKey("580314061F5A0344581119071113015A061804025A1A19121C1858070111", "wvuvvuuvw");
}
