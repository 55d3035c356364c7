/*
 * Mutable holder that carries a method configuration string, a numeric detection level and extra
 * parameters together.
 */
package com.dalveren.bke.lib.tee;

public class DetectParams {

    public String methodConfig;
    public int detectLevel;
    public String extendParams;

    public DetectParams(String methodConfig, int detectLevel, String extendParams) {

        this.methodConfig = methodConfig;
        this.detectLevel = detectLevel;
        this.extendParams = extendParams;

    }
}
