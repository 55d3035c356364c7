package com.dalveren.shpssdk.codes;

import com.dalveren.shpssdk.codec.XorHexCodec;

/**
 * 类加载时由编码串解码得到的字符串常量
 */
public final class ChannelKeys {

    /**
     * These are not compile-time constants, so callers read them at run time. Each value is
     * decoded once per class loader, when the class is first used. An exception from any decode
     * fails the whole class.
     */
    public static final String channelEntry01 = XorHexCodec.decodeXor("2446", "wvuuwwwuu");

    public static final String channelEntry02 = XorHexCodec.decodeXor("2447", "wvwwwuvvw");

    public static final String channelEntry03 = XorHexCodec.decodeXor("2447", "wuuvwuuuw");

    public static final String channelEntry04 = XorHexCodec.decodeXor("2545", "vvwvwuwuw");

    public static final String channelEntry05 = XorHexCodec.decodeXor("2441", "wuvuwvuvu");

    public static final String channelEntry06 = XorHexCodec.decodeXor("2543", "vvwuuuuww");

    public static final String channelEntry07 = XorHexCodec.decodeXor("2443", "wuvuwvvww");

    public static final String channelEntry08 = XorHexCodec.decodeXor("2442", "wuuwwvuvu");

    public static final String channelEntry09 = XorHexCodec.decodeXor("254E", "vvwuwvwuv");

    /**
     * This has the same first argument as channelEntry09, so only the second argument tells the
     * two apart.
     */
    public static final String channelEntry10 = XorHexCodec.decodeXor("254E", "vwvvwwvuu");

    /**
     * From here on, the first argument has six hex digits instead of four.
     */
    public static final String channelEntry11 = XorHexCodec.decodeXor("254747", "vvwuvuuuv");

    public static final String channelEntry12 = XorHexCodec.decodeXor("264647", "uwvvuuwvu");

    public static final String channelEntry13 = XorHexCodec.decodeXor("264447", "uuuvuwuuv");

    public static final String channelEntry14 = XorHexCodec.decodeXor("254744", "vvwvwwwvw");

    public static final String channelEntry15 = XorHexCodec.decodeXor("244442", "wuvwwvvwu");

    public static final String channelEntry16 = XorHexCodec.decodeXor("264440", "uuuwvuwuw");

    public static final String channelEntry17 = XorHexCodec.decodeXor("264743", "uvuuuvuuv");

    public static final String channelEntry18 = XorHexCodec.decodeXor("244741", "wvvwvvuvv");

    public static final String channelEntry19 = XorHexCodec.decodeXor("25474D", "vvuvvuwuu");

    public static final String channelEntry20 = XorHexCodec.decodeXor("25444F", "vuvuwvwww");

    public static final String channelEntry21 = XorHexCodec.decodeXor("254547", "vwwwwuuwv");

    public static final String channelEntry22 = XorHexCodec.decodeXor("254746", "vuwwuvvuu");

    public static final String channelEntry23 = XorHexCodec.decodeXor("254444", "vvvuuwvuv");

    public static final String channelEntry24 = XorHexCodec.decodeXor("244746", "wuuwuuvvw");

    public static final String channelEntry25 = XorHexCodec.decodeXor("254541", "vwuvuvvwv");

    public static final String channelEntry26 = XorHexCodec.decodeXor("254742", "vuwwwuuvv");

    public static final String channelEntry27 = XorHexCodec.decodeXor("254743", "vuuuuvuuw");

    public static final String channelEntry28 = XorHexCodec.decodeXor("264542", "uwuvwwwvu");

    public static final String channelEntry29 = XorHexCodec.decodeXor("25474E", "vuvuuvvvv");

    public static final String channelEntry30 = XorHexCodec.decodeXor("26474C", "uuuwuuwuu");

    public static final String channelEntry31 = XorHexCodec.decodeXor("254545", "vvuwvuwuu");

    public static final String channelEntry32 = XorHexCodec.decodeXor("244447", "wwvuwwwvw");

    public static final String channelEntry33 = XorHexCodec.decodeXor("264445", "uwwvuvuvv");

    public static final String channelEntry34 = XorHexCodec.decodeXor("254644", "vuwwwvvuv");

    /**
     * This has the same first argument as channelEntry28, so only the second argument tells the
     * two apart.
     */
    public static final String channelEntry35 = XorHexCodec.decodeXor("264542", "uvvvwvvwu");

    public static final String channelEntry36 = XorHexCodec.decodeXor("264640", "uuuvvwvww");

    public static final String channelEntry37 = XorHexCodec.decodeXor("254441", "vwwvvwwvu");

    public static final String channelEntry38 = XorHexCodec.decodeXor("254641", "vuvwvwvwv");

    public static final String channelEntry39 = XorHexCodec.decodeXor("26454E", "uvvvuwwuw");

    public static final String channelEntry40 = XorHexCodec.decodeXor("26444F", "uwvvwwvww");

    public static final String channelEntry41 = XorHexCodec.decodeXor("264345", "uwuwuuvuw");

    public static final String channelEntry42 = XorHexCodec.decodeXor("264247", "uvvuwuwww");

    public static final String channelEntry43 = XorHexCodec.decodeXor("254245", "vvwvuuwvu");

    /**
     * This has the same first argument as channelEntry41, so only the second argument tells the
     * two apart.
     */
    public static final String channelEntry44 = XorHexCodec.decodeXor("264345", "uwvuwwvww");

    public static final String channelEntry45 = XorHexCodec.decodeXor("254243", "vvwwwvuwv");

    public static final String channelEntry46 = XorHexCodec.decodeXor("264243", "uvvuuvuvv");

    public static final String channelEntry47 = XorHexCodec.decodeXor("254140", "vuvvwvvwu");

    public static final String channelEntry48 = XorHexCodec.decodeXor("254341", "vwvwuuvuv");

    public static final String channelEntry49 = XorHexCodec.decodeXor("25434F", "vwwvuvuwv");

    public static final String channelEntry50 = XorHexCodec.decodeXor("25434E", "vwwuvuwvv");

    public static final String channelEntry51 = XorHexCodec.decodeXor("254046", "vuvvvvvww");

    public static final String channelEntry52 = XorHexCodec.decodeXor("254244", "vwuvvwvuw");

    public static final String channelEntry53 = XorHexCodec.decodeXor("264044", "uuvvwvuuv");

    public static final String channelEntry54 = XorHexCodec.decodeXor("244245", "wwvwuwuwu");

    public static final String channelEntry55 = XorHexCodec.decodeXor("244041", "wuuvvwuvw");

    public static final String channelEntry56 = XorHexCodec.decodeXor("244040", "wuuvwuvuu");

    public static final String channelEntry57 = XorHexCodec.decodeXor("264041", "uuwuvvuuw");

    public static final String channelEntry58 = XorHexCodec.decodeXor("264342", "uvuwuvvuv");

    public static final String channelEntry59 = XorHexCodec.decodeXor("26434E", "uvvuvuwwv");

    public static final String channelEntry60 = XorHexCodec.decodeXor("25404E", "vuwwwuwww");

    public static final String channelEntry61 = XorHexCodec.decodeXor("254347", "vuwvvwvvu");

    public static final String channelEntry62 = XorHexCodec.decodeXor("244047", "wvvvvuuvw");

    public static final String channelEntry63 = XorHexCodec.decodeXor("244045", "wvwwuuwww");

    public static final String channelEntry64 = XorHexCodec.decodeXor("244D4E", "wuwuuwuwu");

    public static final String channelEntry65 = XorHexCodec.decodeXor("264E46", "uwvwuuwww");
}
