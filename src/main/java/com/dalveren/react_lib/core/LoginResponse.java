package com.dalveren.react_lib.core;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the user API's sign-in and step responses (login, register, PIN, OTP, password,
 * biometric bind). {@code code}/{@code scene}/{@code step}/{@code nextStep} drive the next screen;
 * the int flags are 1 when set. Fields a response does not carry stay null/0.
 */
public class LoginResponse {

    public String code;
    public String message;
    public String status;
    public String result;
    public String resultCode;
    public String type;
    public String id;
    public String key;
    public String requestId;

    public String token;
    public String refreshToken;
    public String accessToken;
    public String sessionId;
    public String sessionKey;
    public String ticket;

    public String userId;
    public String phone;
    public String phoneNo;
    public String accStatus;
    public String accountStatus;

    public String scene;
    public String sceneId;
    public String step;
    public String nextStep;
    public String flowId;
    public String flowType;
    public String tranId;

    public int newDevice;
    @SerializedName("newD")
    public int newD;
    public int needPin;
    public int needOtp;
    public int pinRequired;
    public int passwordRequired;
    public int oneTimePin;
    public int oneTimePassword;
    public int oneTimePinEnabled;
    public int oneTimePasswordEnabled;
    public int oneTimeCode;
    public int userWaiting;
    public String oneTimeParam;
    public String oneTimeData;

    public CardInfo cardInfo;
    public UserInfo userInfo;
    public ExtraInfo extraInfo;
    public Extra extra;
    public Contact contact;
    public Contact stepInfo;
    public ExtInfo extInfo;
    public TokenData data;
    public User user;
    public IdTypeConfig.IdTypeOption[] idTypeOptions;

    /** The card (account) number for PIN encryption; cardNum first, fallbackCardNum else. */
    public static class CardInfo {
        public String cardNo;
        public String cardNum;
        public String fallbackCardNum;
        public String cardNumber;
        public boolean verified;
        public int cardType;
        public String phoneNo, cardToken;
    }

    public static class UserInfo {
        public String token;
        public String accountNo;
        public String cardNum;
        public String defaultCardNum;
        public String phoneNo;
        public int count;
        public boolean enabled;
    }

    public static class ExtraInfo {
        public String phoneNo;
        public String seed;
        public String ticket;
        public String label;
        public String value;
        public int count;
    }

    public static class Extra {
        public int countdown;
    }

    public static class Contact {
        public String phone;
    }

    public static class ExtInfo {
        public String searchKey;
    }

    public static class User {
        public String userId;
        public String userName;
    }

    public static class TokenData {
        public String accessToken;
    }

    @Override
    public String toString() {
        return "LoginResponse{code=" + code + ", scene=" + scene + ", step=" + step + ", nextStep=" + nextStep
                + ", flowType=" + flowType + ", needPin=" + needPin + ", needOtp=" + needOtp + '}';
    }
}
