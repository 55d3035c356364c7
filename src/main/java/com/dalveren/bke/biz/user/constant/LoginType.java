package com.dalveren.bke.biz.user.constant;

/**
 * The ways a user can sign in; the login screen shows one fragment per type.
 */
public enum LoginType {
    NORMAL,
    PIN,
    QUICK,
    SHOPEECONNECT
}
