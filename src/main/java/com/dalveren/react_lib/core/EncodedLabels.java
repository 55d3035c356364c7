package com.dalveren.react_lib.core;

/**
 * Labels are computed at class initialisation by StringDecoder.applyKey. Changing either argument
 * changes the resulting string.
 */
public interface EncodedLabels {
    /**
     * This one is explicitly null, unlike the other constants here.
     */
    String NULL_PLACEHOLDER = null;

    String ENCODED_LABEL_1 = StringDecoder.applyKey("3336", "wwvwwuuwv");
    String ENCODED_LABEL_2 = StringDecoder.applyKey("2437", "wvvwvvwvv");
    String ENCODED_LABEL_3 = StringDecoder.applyKey("223C", "wuuvwvwwv");
    String ENCODED_LABEL_4 = StringDecoder.applyKey("2125", "uuwwwvwuu");
    String ENCODED_LABEL_5 = StringDecoder.applyKey("233834", "wuuwvuuwv");
    /**
     * It is marked deprecated but is still initialised like the others.
     */
    @Deprecated
    String ENCODED_LABEL_6 = StringDecoder.applyKey("3836", "vwvwwvvvv");
    String ENCODED_LABEL_7 = StringDecoder.applyKey("3534", "vuwuuuvww");
    String ENCODED_LABEL_8 = StringDecoder.applyKey("2736", "uwuvvvwuw");
    String ENCODED_LABEL_9 = StringDecoder.applyKey("3421", "vuvvvuuwu");
    String ENCODED_LABEL_10 = StringDecoder.applyKey("243F37", "vvvuvwwuu");
    String ENCODED_LABEL_11 = StringDecoder.applyKey("242137", "vvvwwuwuw");
    String ENCODED_LABEL_12 = StringDecoder.applyKey("3F2534", "uvvvwwuww");
    String ENCODED_LABEL_13 = StringDecoder.applyKey("383534", "uwvwwvuwu");
}
