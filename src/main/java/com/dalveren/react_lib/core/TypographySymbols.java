/*
 * Named char constants for typographic symbols, reachable statically or through the INSTANCE
 * field. The guillemot names repeat the guillemet values. Empty methods carry Kotlin annotations
 * that mark the guillemot spellings deprecated.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

/**
 * Unicode values for prettier typography.
 */
public final class TypographySymbols {

    /**
     * Hex int literals compile into char without a cast because each is a constant within char's 0
     * to 0xFFFF range; a value above that range would fail to compile.
     */
    public static final char nonBreakingSpace = 0xA0;

    public static final char copyright = 0xA9;

    public static final char registered = 0xAE;

    public static final char degree = 0xB0;

    public static final char dollar = '$';

    public static final char cent = 0xA2;

    public static final char pound = 0xA3;

    public static final char euro = 0x20AC;

    public static final char trademark = 0x2122;

    public static final char greaterThan = '>';

    public static final char lessThan = '<';

    /**
     * The backslash is optional inside a char literal, so the escaped and unescaped double quote
     * are the same char.
     */
    public static final char quote = '\"';

    public static final char ampersand = '&';

    public static final char times = 0xD7;

    public static final char leftSingleQuote = 0x2018;

    public static final char rightSingleQuote = 0x2019;

    public static final char singleLowQuote = 0x201A;

    public static final char paragraph = 0xB6;

    public static final char middleDot = 0xB7;

    public static final char section = 0xA7;

    public static final char leftDoubleQuote = 0x201C;

    public static final char rightDoubleQuote = 0x201D;

    public static final char doubleLowQuote = 0x201E;

    public static final char dagger = 0x2020;

    public static final char doubleDagger = 0x2021;

    public static final char bullet = 0x2022;

    public static final char enDash = 0x2013;

    public static final char emDash = 0x2014;

    public static final char ellipsis = 0x2026;

    public static final char approxEqual = 0x2248;

    public static final char notEqual = 0x2260;

    public static final char lessOrEqual = 0x2264;

    public static final char greaterOrEqual = 0x2265;

    public static final char plusMinus = 0xB1;

    public static final char prime = 0x2032;

    public static final char doublePrime = 0x2033;

    public static final char half = 0xBD;

    public static final char leftGuillemet = 0xAB;

    public static final char rightGuillemet = 0xBB;

    /**
     * Same value as leftGuillemet, so the two compare equal with ==; only the name differs.
     */
    public static final char leftGuillemot = 0xAB;

    public static final char rightGuillemot = 0xBB;


    /**
     * The only instance created here, though the implicit public constructor lets callers make
     * more.
     */
    @NotNull
    public static final TypographySymbols INSTANCE = new TypographySymbols();

    // Carriers of the annotations attached to the guillemet constants.
    @kotlin.SinceKotlin(version = "1.6")
    public static void leftGuillemetAnnotations() {}

    /**
     * javac raises deprecation warnings only for java.lang.Deprecated, so Java callers get no
     * warning from these Kotlin annotations.
     */
    @kotlin.Deprecated(message = "This constant has a typo in the name. Use leftGuillemet instead.", replaceWith = @kotlin.ReplaceWith(expression = "Typography.leftGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void leftGuillemotAnnotations() {}

    @kotlin.SinceKotlin(version = "1.6")
    public static void rightGuillemetAnnotations() {}

    @kotlin.Deprecated(message = "This constant has a typo in the name. Use rightGuillemet instead.", replaceWith = @kotlin.ReplaceWith(expression = "Typography.rightGuillemet", imports = {}))
    @kotlin.DeprecatedSinceKotlin(warningSince = "1.6")
    public static void rightGuillemotAnnotations() {}
}
