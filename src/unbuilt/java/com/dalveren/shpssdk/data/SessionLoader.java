/*
 * Reads six strings from SecurePrefs into fields, using decoded preference keys and an
 * empty-string default. Static helpers write start and end times as decimal text under their own
 * keys. load returns this so it can be chained after construction; the fields stay null until it
 * runs.
 */
package com.dalveren.shpssdk.data;

import com.dalveren.shpssdk.annotation.MemberNote;
import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SecurePrefs;

public class SessionLoader {

    /**
     * Public, and decoded once when the class is initialized.
     */
    public static final String TAG_KEY = XorHexCodec.decodeXor("44373433473134333633344244344545", "uvvwuuuvu");
    private static final String SEPARATOR_KEY = XorHexCodec.decodeXor("2730", "uuvwwuwuv");
    private static final String NAME_KEY = XorHexCodec.decodeXor("3E44", "wuuwvuvwu");
    private static final String VALUE_KEY = XorHexCodec.decodeXor("3E44", "wvuvwwwvw");

    @MemberNote(name = "I1")
    private String codeI1;
    @MemberNote(name = "RC")
    private String codeRc;
    @MemberNote(name = "I2")
    private String codeI2;
    @MemberNote(name = "DR")
    private String codeDr;
    @MemberNote(name = "RE")
    private String codeRe;
    @MemberNote(name = "JO")
    private String codeJo;

    public SessionLoader load() {
        // Each key is decoded at call time; a missing preference yields an empty string rather
        // than null.
        codeDr = SecurePrefs.getSecureString(XorHexCodec.decodeXor("473734334431373335303442443745463224", "vvvwvuvvv"), "");
        codeJo = SecurePrefs.getSecureString(XorHexCodec.decodeXor("463437324731343236313741453445453D3A", "wuuvuuuwu"), "");
        codeRc = SecurePrefs.getSecureString(XorHexCodec.decodeXor("463635334731373035313543443445462735", "wwwwuuvuv"), "");
        codeRe = SecurePrefs.getSecureString(XorHexCodec.decodeXor("463435324431343034313743453745452732", "wuwvvuuuw"), "");
        codeI1 = SecurePrefs.getSecureString(XorHexCodec.decodeXor("443734334533363334333442443647473F46", "uvvwwwwvw"), "");
        codeI2 = SecurePrefs.getSecureString(XorHexCodec.decodeXor("473635334532363234303543443646473E45", "vwwwwvwww"), "");
        return this;
    }

    public static void logStart(long ts) {
        // Long.toString stores the time as text, e.g. 1500 becomes "1500", so readers must parse
        // it back.
        SecurePrefs.saveString(XorHexCodec.decodeXor("443735314433343235333443463747453E44", "uvwuvwuwv"), Long.toString(ts));
    }

    public static void logEnd(long ts) {
        SecurePrefs.saveString(XorHexCodec.decodeXor("463737314431363334313441463745473F46", "wvuuvuwvw"), Long.toString(ts));
    }

}
