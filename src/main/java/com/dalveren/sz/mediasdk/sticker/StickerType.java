package com.dalveren.sz.mediasdk.sticker;

/** Sticker kinds; {@code code} is the type number the sticker view models and plugins carry (0 = unset). */
public enum StickerType {
    Image(1), Gif(2), GifEntrance(3), Text(4), Buyer(5), Youtube(6), Comment(7), Voucher(8), Mention(9);

    public final int code;

    StickerType(int code) {
        this.code = code;
    }

    public static String toString(int code) {
        for (StickerType t : values()) {
            if (t.code == code) {
                return t.name();
            }
        }
        return String.valueOf(code);
    }
}
