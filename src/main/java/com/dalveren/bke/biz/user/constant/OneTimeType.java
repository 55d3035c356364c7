package com.dalveren.bke.biz.user.constant;

/**
 * Which one-time credential a one-time scene sets: a password or a PIN.
 */
public enum OneTimeType {
    ONETIMEPASSWORD,
    ONETIMEPIN
}
