/*
 * Holds string constants that are built when the interface is initialized, by passing encoded hex
 * text and a key string through NativeCipher.applyKey; the resulting plain values do not appear in
 * the source.
 */
package com.dalveren.react_lib.core;

public interface StringConstants2 {
    /**
     * Nineteen key constants, each computed once on first use of the interface, since interface
     * fields are implicitly static and final.
     */
    interface Keys {
        /**
         * Each call takes an encoded value first and a key string second, and every constant goes
         * through the same routine.
         */
        String KEY_01 = NativeCipher.applyKey("243223363D33293C2126", "vwwwvvvwu");
        String KEY_02 = NativeCipher.applyKey("20273A3A3433293C22252825203634332425", "uwvuuwvwv");
        String KEY_03 = NativeCipher.applyKey("232639393433283E2326293438213E3127362332", "vvuvuwwuw");
        String KEY_04 = NativeCipher.applyKey("23273B393632283C21262831373E3A", "vwwvwvwwu");
        String KEY_05 = NativeCipher.applyKey("22263B383733293E333238233E303E3536233E393928303E3A322824233434332425", "wvwwvwvww");
        String KEY_06 = NativeCipher.applyKey("2325393A3731293C31333B213C303C3534213F3A3B2A303C3A302A30343C39", "vuuuvuvuu");
        String KEY_07 = NativeCipher.applyKey("3F313338233F312C293D21262924233436332526", "vuvvwvwuv");
        String KEY_08 = NativeCipher.applyKey("3E33323B233F332E283C23272A31373C3B", "wwwuwvuww");
        String KEY_09 = NativeCipher.applyKey("3F333238223E312F2A3D2327293739233F3324362232", "vwwvvwwvu");
        String KEY_10 = NativeCipher.applyKey("242332252C293427263A3F3923", "uvwwuvuwv");
        String KEY_11 = NativeCipher.applyKey("262333242C28262032223329252136232024", "wvvvuwwuw");
        String KEY_12 = NativeCipher.applyKey("233226232A3833222238253E", "wwuwuvvvu");
        String KEY_13 = NativeCipher.applyKey("33382423302230", "vvuvuwuuw");
        String KEY_14 = NativeCipher.applyKey("303B26223022322930343C3B", "uuwwuwwvv");
        String KEY_15 = NativeCipher.applyKey("27203022333F3B30", "vuuwvvuwu");
        String KEY_16 = NativeCipher.applyKey("21363C212927333B3A2232", "vwuuvuvvu");
        String KEY_17 = NativeCipher.applyKey("3D3639302A2227", "uwwwuwwwu");
        String KEY_18 = NativeCipher.applyKey("343634302721", "uuwuwuuvu");
        String KEY_19 = NativeCipher.applyKey("323B332A233C31303834343B39", "wuwuuuuuw");
    }

    /**
     * Holds one label constant, built the same way as the keys.
     */
    interface Labels {
        String LABEL_01 = NativeCipher.applyKey("303D2F35", "uvvvuvwuv");
    }
}
