package com.dalveren.bke.biz.user.risk.bean;

/**
 * An installed app reported by the risk check, named by its package.
 */
public class PkgNameData {
    public String pkgName;
}
