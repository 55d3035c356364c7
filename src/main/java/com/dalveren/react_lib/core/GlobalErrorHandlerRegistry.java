/*
 * Registers three global error-code handlers with BaseRespV2Observer, all at the same PRIORITY of
 * 10. Every call to registerHandlers() creates new instances of the network diagnosis, error flow
 * and blacklist handlers.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.digitalbank.container.user.errorcodehandler.BlackListHandler;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.HandleBlackListImpl;
import com.dalveren.bke.digitalbank.container.user.errorcodehandler.NetDiagnosisHandler;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

/**
 * 全局错误码处理器注册中心
 * 用于注册全局默认的错误码处理器
 */
public class GlobalErrorHandlerRegistry {
    
    // 默认优先级
    public static final int PRIORITY = 10;
    
    /**
     * 注册全局错误码处理器
     */
    public static void registerHandlers() {
        // 注册网络诊断处理器
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new NetDiagnosisHandler(), PRIORITY);
        // Registered between the network diagnosis and blacklist handlers; BaseRespV2Observer
        // decides how handlers with equal priority are ordered.
        BaseRespV2Observer.registerGlobalErrorCodeHandler(new ErrorFlowHandler(), PRIORITY);
        // 黑名单处理器
        BaseRespV2Observer.registerGlobalErrorCodeHandler(
                new BlackListHandler(new HandleBlackListImpl()), PRIORITY);
    }
}
