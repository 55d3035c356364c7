package com.dalveren.react_lib.core;

/**
 * Limits of server errors, set from the high config (bankingEnvConfig): the overall maximum and
 * the maximum per URL.
 */
public class ServerErrorCounter {

    public static volatile int maxServerErrorCount = 5;
    public static volatile int perUrlMaxErrorCount = 3;

    public static void setLimits(int maxServerErrorCount, int perUrlMaxErrorCount) {
        ServerErrorCounter.maxServerErrorCount = maxServerErrorCount;
        ServerErrorCounter.perUrlMaxErrorCount = perUrlMaxErrorCount;
    }
}
