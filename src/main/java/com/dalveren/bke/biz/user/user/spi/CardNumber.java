package com.dalveren.bke.biz.user.user.spi;

/**
 * The signed-in user's card (account) number, held in memory for PIN encryption; cleared on logout.
 */
public class CardNumber {
    private static volatile String cardNum = "";

    public static String getCardNum() {
        return cardNum;
    }

    public static void setCardNum(String cardNum) {
        CardNumber.cardNum = cardNum;
    }
}
