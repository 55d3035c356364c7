package com.dalveren.bke.biz.user.risk.bean;

/**
 * An installed app the risk check reports as sharing the screen.
 */
public class ScreenShareData extends PkgNameData {
    public String name;
}
