/*
 * Two string key constants; each value reads PUSH_TARGET_..., not the PUSH_TARGETPAGE_... of its
 * field name.
 */
package com.dalveren.bke.biz.base.rn.module.navigator;

public class DBNavigateModuleConstants {
    //push到指定页面的flg参数
    public static final String PUSH_TARGETPAGE_FLG = "PUSH_TARGET_FLG";
    //push到指定页面的DATA参数
    public static final String PUSH_TARGETPAGE_DATA = "PUSH_TARGET_DATA";
}
