/*
 * Integer codes for eight deployment environments, numbered 0 to 7 with no gaps or repeats.
 */
package com.dalveren.bke.biz.base.constract;

public class EnvType {
    public static final int ENV_LIVE = 0;
    public static final int ENV_UAT = 1;
    public static final int ENV_SIT1 = 2;
    public static final int ENV_DEV1 = 3;
    public static final int ENV_SIT2 = 4;
    public static final int ENV_DEV2 = 5;
    public static final int ENV_UAT2 = 6;
    public static final int ENV_STAGING = 7;
}
