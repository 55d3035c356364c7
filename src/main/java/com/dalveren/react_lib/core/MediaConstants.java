/*
 * Flat set of integer and MIME-type constants with no behaviour. Many names share a value:
 * VALUE_1, VALUE_1_B, VALUE_1_C, VALUE_1_D and VALUE_1_E are all 1, so a value alone cannot show
 * which name produced it. Codes near 8000 appear in both positive and negative form, for example
 * VALUE_8006 and NEG_8006.
 */
package com.dalveren.react_lib.core;

public class MediaConstants {
    /**
     * These are static final compile-time constants, so they are inlined into callers. Changing a
     * value means recompiling every class that reads it.
     */
    public static final int NEG_8006 = -8006;
    public static final int NEG_8007 = -8007;
    public static final int NEG_8008 = -8008;
    public static final int VALUE_15 = 15;
    public static final int VALUE_16 = 16;
    public static final int VALUE_3 = 3;
    public static final int VALUE_1 = 1;
    /**
     * Equal-valued pairs such as VALUE_1 and VALUE_1_B cannot both be case labels in one switch,
     * because duplicate case values do not compile.
     */
    public static final int VALUE_1_B = 1;
    public static final int VALUE_2 = 2;
    public static final int VALUE_2_B = 2;
    public static final int VALUE_3_B = 3;
    public static final int VALUE_17 = 17;
    public static final int VALUE_18 = 18;
    public static final int VALUE_4 = 4;
    public static final int VALUE_8 = 8;
    /**
     * MIME strings in the form Android's MediaFormat uses for AVC video and AAC audio.
     */
    public static final String MIME_VIDEO_AVC = "video/avc";
    public static final String MIME_AUDIO_MP4A_LATM = "audio/mp4a-latm";
    public static final int VALUE_16_B = 16;
    public static final int VALUE_19 = 19;
    /**
     * VALUE_0, VALUE_0_B, VALUE_0_C and VALUE_0_D are all 0, which is also the default of an unset
     * int field.
     */
    public static final int VALUE_0 = 0;
    public static final int VALUE_1_C = 1;
    public static final int NEG_8009 = -8009;
    public static final int VALUE_20 = 20;
    public static final int VALUE_19_B = 19;
    public static final int NEG_8010 = -8010;
    public static final int VALUE_20_B = 20;
    public static final int VALUE_0_B = 0;
    public static final int VALUE_1_D = 1;
    public static final int VALUE_4_B = 4;
    /**
     * Positive codes cover every value from VALUE_8001 to VALUE_8015. Negative codes cover
     * NEG_8001 to NEG_8010 plus NEG_8014 and NEG_8015.
     */
    public static final int VALUE_8012 = 8012;
    public static final int VALUE_5 = 5;
    public static final int VALUE_8002 = 8002;
    public static final int NEG_8001 = -8001;
    public static final int VALUE_21 = 21;
    public static final int VALUE_6 = 6;
    public static final int VALUE_21_B = 21;
    public static final int VALUE_8013 = 8013;
    public static final int VALUE_8014 = 8014;
    public static final int NEG_8014 = -8014;
    public static final int VALUE_0_C = 0;
    public static final int NEG_8002 = -8002;
    public static final int VALUE_22 = 22;
    public static final int NEG_8003 = -8003;
    public static final int VALUE_23 = 23;
    public static final int VALUE_8015 = 8015;
    public static final int VALUE_39 = 39;
    public static final int VALUE_0_D = 0;
    public static final int VALUE_24 = 24;
    public static final int VALUE_8003 = 8003;
    public static final int VALUE_25 = 25;
    public static final int NEG_8015 = -8015;
    public static final int VALUE_8004 = 8004;
    public static final int VALUE_8005 = 8005;
    public static final int VALUE_8006 = 8006;
    public static final int VALUE_26 = 26;
    public static final int VALUE_8007 = 8007;
    public static final int VALUE_7 = 7;
    public static final int VALUE_8008 = 8008;
    public static final int VALUE_8009 = 8009;
    public static final int VALUE_8010 = 8010;
    public static final int VALUE_8011 = 8011;
    public static final int VALUE_8_B = 8;
    public static final int VALUE_9 = 9;
    public static final int VALUE_27 = 27;
    public static final int NEG_8004 = -8004;
    public static final int VALUE_10 = 10;
    public static final int VALUE_8001 = 8001;
    public static final int VALUE_11 = 11;
    public static final int VALUE_1_E = 1;
    public static final int VALUE_12 = 12;
    public static final int VALUE_13 = 13;
    public static final int VALUE_14 = 14;
    public static final int VALUE_2_C = 2;
    public static final int NEG_8005 = -8005;
}
