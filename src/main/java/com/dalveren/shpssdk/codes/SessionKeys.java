package com.dalveren.shpssdk.codes;

import com.dalveren.shpssdk.codec.XorHexCodec;

/**
 * 类加载时由编码串解码得到的字符串常量
 */
public final class SessionKeys {

    /**
     * Fields initialize in declaration order on the first use of the class. If a decode throws,
     * the class fails with ExceptionInInitializerError and stays unusable.
     */
    public static final String keyEntry01 = XorHexCodec.decodeXor("2345", "wuwvvvwuu");

    public static final String keyEntry02 = XorHexCodec.decodeXor("2147", "uvwuuuvwv");

    public static final String keyEntry03 = XorHexCodec.decodeXor("2345", "wwwuuwuww");

    public static final String keyEntry04 = XorHexCodec.decodeXor("2146", "uuvvuwvww");

    public static final String keyEntry05 = XorHexCodec.decodeXor("2143", "uwuuuwwuv");

    public static final String keyEntry06 = XorHexCodec.decodeXor("2243", "vvvwwwuwv");

    public static final String keyEntry07 = XorHexCodec.decodeXor("2243", "vuwwwvwwu");

    public static final String keyEntry08 = XorHexCodec.decodeXor("2141", "uvvwuvuvw");

    public static final String keyEntry09 = XorHexCodec.decodeXor("224D", "vuwuwvwww");

    public static final String keyEntry10 = XorHexCodec.decodeXor("214F", "uvvuvwwvw");

    /**
     * From here on, the first argument has six hex digits instead of four.
     */
    public static final String keyEntry11 = XorHexCodec.decodeXor("234647", "wwwwvvuvv");

    public static final String keyEntry12 = XorHexCodec.decodeXor("214744", "uvuuwvvuu");

    public static final String keyEntry13 = XorHexCodec.decodeXor("234644", "wwvwuvwww");

    public static final String keyEntry14 = XorHexCodec.decodeXor("234446", "wuuvuvwuv");

    public static final String keyEntry15 = XorHexCodec.decodeXor("214641", "uwuuvwuvv");
}
