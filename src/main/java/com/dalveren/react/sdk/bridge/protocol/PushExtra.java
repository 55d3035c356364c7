package com.dalveren.react.sdk.bridge.protocol;

/**
 * The push options a React page passes with a route (NavigateHelper.navigateAppRL): the enter
 * transition and how many pages close under the new one.
 */
public class PushExtra {

    private int enterType;
    private int popCount;

    public int getEnterType() {
        return enterType;
    }

    public int getPopCount() {
        return popCount;
    }
}
