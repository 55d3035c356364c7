/*
 * Route navigation outcomes; isSuccessful is true only for SUCCEED, not PROCESSING or
 * HAS_INTERCEPTOR.
 */
package com.dalveren.bke.lib.router.bean;

public enum RouteStatus {

    //跳转中
    PROCESSING,

    //成功跳转
    SUCCEED,

    //被拦截
    INTERCEPTED,

    // 没有找到对应路由
    NOT_FOUND,

    // 出错
    FAILED,

    HAS_INTERCEPTOR;

    public boolean isSuccessful() {
        return this == SUCCEED;
    }
}
