/*
 * Turns a per-country percentage into an on/off switch for the current user. The user id is
 * bucketed into 1 to 100, and the switch is on when the bucket is at or below the country's
 * percentage. Switch types 7 and 8 each read their own byte from the same map value, while every
 * other type reads the whole value.
 */
package com.dalveren.szconfigurationcenter.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class SSZCommonSwitchModel implements Serializable {

    /**
     * Keys are country codes as returned by getCountryCode. A missing key counts as 0 percent,
     * which means off.
     */
    public final Map<String, Integer> useInfoMap = new HashMap<>();

    /**
     * 获取降级参数开关
     */
    public int getSwitchValue(int switch_type) {
        // Type 7 reads the low byte and type 8 the second byte of the stored value.
        if (switch_type == 7 || switch_type == 8) {
            return getAgoraSwitchValue(switch_type == 7);
        } else {
            return getNormalSwitchValue();
        }

    }

    private int getNormalSwitchValue() {

        //计算userId switch 值
        long userId = CommonUtilsApi.getUserId() % 100 + 1;
        String countryCode = CommonUtilsApi.getCountryCode();

        int percent = 0;
        if (useInfoMap.containsKey(countryCode)) {
            percent = useInfoMap.get(countryCode);
        }

        if (userId <= percent) {
            return 1;
        }

        return 0;
    }

    private int getAgoraSwitchValue(boolean isIotis) {

        //计算userId switch 值
        long userId = CommonUtilsApi.getUserId() % 100 + 1;
        String countryCode = CommonUtilsApi.getCountryCode();

        int percent = 0;
        if (useInfoMap.containsKey(countryCode)) {
            percent = useInfoMap.get(countryCode);
        }

        int value;
        if (isIotis) {
            // For example, a stored value of 0x3214 (12820) gives 20 for type 7 and 50 for type 8.
            value = percent & 0x000000FF;
        } else {
            value = (percent & 0x0000FF00) >> 8;
        }

        if (userId <= value) {
            return 1;
        }

        return 0;
    }
}
