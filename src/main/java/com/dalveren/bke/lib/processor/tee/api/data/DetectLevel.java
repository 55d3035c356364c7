/*
 * Holds the int detection levels used by BankingSecurityDetect; DEFAULT, 0, is the annotation's
 * default.
 */
package com.dalveren.bke.lib.processor.tee.api.data;

public class DetectLevel {
    public static final int DEFAULT = 0;
    public static final int HIGH = 1;
    public static final int ALL = 2;
}
