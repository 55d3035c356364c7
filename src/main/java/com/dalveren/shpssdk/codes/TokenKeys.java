package com.dalveren.shpssdk.codes;

import com.dalveren.shpssdk.codec.XorHexCodec;

/**
 * 类加载时由编码串解码得到的字符串常量
 */
public class TokenKeys {

    /**
     * Unlike the sibling key classes, this class is not final, but its static fields are still
     * shared by any subclass. The values are decoded when the class is first used.
     */
    public static final String tokenEntry01 = XorHexCodec.decodeXor("3845", "wuuuvuvwu");

    public static final String tokenEntry02 = XorHexCodec.decodeXor("3947", "vvvuuuwvu");

    public static final String tokenEntry03 = XorHexCodec.decodeXor("3A44", "uvuuuwvuv");

    /**
     * This has the same first argument as tokenEntry01, so only the second argument tells the two
     * apart.
     */
    public static final String tokenEntry04 = XorHexCodec.decodeXor("3845", "wvuvvwvuv");

    public static final String tokenEntry05 = XorHexCodec.decodeXor("3941", "vuwuvvwuv");

    public static final String tokenEntry06 = XorHexCodec.decodeXor("3A42", "uwuuvwuwv");

    public static final String tokenEntry07 = XorHexCodec.decodeXor("3943", "vuuvuvwww");

    /**
     * This has the same first argument as tokenEntry05, so only the second argument tells the two
     * apart.
     */
    public static final String tokenEntry08 = XorHexCodec.decodeXor("3941", "vvwvwwuuu");

    public static final String tokenEntry09 = XorHexCodec.decodeXor("394E", "vvuwwuwvu");

    public static final String tokenEntry10 = XorHexCodec.decodeXor("394C", "vuwvvvuvw");

    /**
     * From here on, the first argument has six hex digits instead of four.
     */
    public static final String tokenEntry11 = XorHexCodec.decodeXor("394646", "vwvvuwvuw");

    public static final String tokenEntry12 = XorHexCodec.decodeXor("384447", "wuvwuwvvw");

    public static final String tokenEntry13 = XorHexCodec.decodeXor("394745", "vvwvvwvuv");

    public static final String tokenEntry14 = XorHexCodec.decodeXor("384746", "wvuvwwwww");

    public static final String tokenEntry15 = XorHexCodec.decodeXor("3A4741", "uvuvuvwvu");

    public static final String tokenEntry16 = XorHexCodec.decodeXor("3A4442", "uuwwwuwww");

    public static final String tokenEntry17 = XorHexCodec.decodeXor("384741", "wvwuuvvuw");

    public static final String tokenEntry18 = XorHexCodec.decodeXor("3A4642", "uwuwuuvvu");

    public static final String tokenEntry19 = XorHexCodec.decodeXor("3A444D", "uuuwvvwwv");

    public static final String tokenEntry20 = XorHexCodec.decodeXor("38444F", "wuvvvwuvv");

    public static final String tokenEntry21 = XorHexCodec.decodeXor("384547", "wwwvuvvwu");

    /**
     * This has the same first argument as tokenEntry14, so only the second argument tells the two
     * apart.
     */
    public static final String tokenEntry22 = XorHexCodec.decodeXor("384746", "wuwvwuwvw");

    public static final String tokenEntry23 = XorHexCodec.decodeXor("394547", "vwuuwwwuv");

    public static final String tokenEntry24 = XorHexCodec.decodeXor("3A4744", "uuwwvuvvv");

    public static final String tokenEntry25 = XorHexCodec.decodeXor("384742", "wuvwwvvuu");

    public static final String tokenEntry26 = XorHexCodec.decodeXor("384740", "wuuvuwwuv");

    public static final String tokenEntry27 = XorHexCodec.decodeXor("3A4740", "uuvvuuuuu");

    public static final String tokenEntry28 = XorHexCodec.decodeXor("3A4541", "uwvwvuwuv");

    public static final String tokenEntry29 = XorHexCodec.decodeXor("39454F", "vwwvvuwwv");

    public static final String tokenEntry30 = XorHexCodec.decodeXor("38444C", "wvuwvwuwu");

    public static final String tokenEntry31 = XorHexCodec.decodeXor("394546", "vvwvuvwuv");
}
