/*
 * Value type for a region code, with constants for codes 0 to 4. Regions compare by code, not
 * identity, so new Region2(1) equals REGION_CN.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

public final class Region2 {
    public static final Region2 REGION_NONE = new Region2(0);
    public static final Region2 REGION_CN = new Region2(1);
    public static final Region2 REGION_DE = new Region2(2);
    public static final Region2 REGION_RU = new Region2(3);

    public static final Region2 REGION_SG = new Region2(4);

    public final int code;

    public Region2(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || getClass() != o.getClass()) { return false; }
        Region2 region = (Region2) o;
        return code == region.code;
    }

    @Override
    public int hashCode() {
        // hashOf wraps code in a one-element Object array, so the result is Arrays.hashCode of the
        // boxed code. For code 1 that is 31 * 1 + 1 = 32.
        return hashOf(code);
    }

    public final int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * Codes 1 to 4 map to two-letter country codes; code 0 (REGION_NONE) and any other code give
     * "UNKNOWN".
     */
    public String getCountryCode() {
        switch (code) {
            case 1:
                return "CN";
            case 2:
                return "DE";
            case 3:
                return "RU";
            case 4:
                return "SG";
            default:
                return "UNKNOWN";
        }
    }
}
