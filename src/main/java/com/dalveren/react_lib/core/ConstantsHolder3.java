/*
 * Groups string constants whose values StringDecoder.applyKey computes from a hex text and a key
 * when each interface is first initialized; fields declared in an interface are implicitly public,
 * static and final.
 */
package com.dalveren.react_lib.core;

public class ConstantsHolder3 {

    public interface Keys {
        String KEY_1 = StringDecoder.applyKey("05061B14041E2806140413121B", "vvwuwvwuw");
        String KEY_2 = StringDecoder.applyKey("1F1A1B1306161212", "wuvvvwuww");
        String KEY_3 = StringDecoder.applyKey("1919021F111E1514021E1918290702051D", "wvvvwwvuv");
        String KEY_4 = StringDecoder.applyKey("04051C062A0104171B061110072A05171110", "uwuuuuvvu");
        String KEY_5 = StringDecoder.applyKey("07071E06281E1B1610132A141A19111F051A17011E1A192806161013", "vuwuwwvww");
    }

    public interface ExtraKeys {
        String KEY_6 = StringDecoder.applyKey("1414031E1A1B281B1A011E28161616120606", "uwwwuuwuu");
    }
}
