/*
 * Holds the fixed values the router shares, grouped into nested static classes: result codes,
 * route and action names, type and login tags, URL parameter keys, and route-table and error-route
 * settings. None of the groups has methods. The int and String fields are compile-time constants,
 * so Java copies their values into any class that uses them, and those classes must be recompiled
 * after a value changes. The two collection fields are the only ones built at class load. Their
 * final modifier fixes only the reference, so their contents can still be changed at runtime.
 */
package com.dalveren.bke.lib.superrouter.constants;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Has no fields of its own. Callers reach each value through its group, for example
 * SuperRouterConstants.LinkParams.npKey.
 */
public class SuperRouterConstants {

    /* 路由跳转限制
     * retryCount: 重试次数
     * maxLimit: 最多触发次数
     */
    public static class SuperRouterLimits {
        public final static int retryCount = 5;
        public final static int maxLimit = 999;
    }

    /* 路由参数key值
     * nPrefix: np值的前缀
     * webPath: web页面的path
     * urlKey: url地址对应key
     * dataKey: params对应key
     * animationKey: 动画对应key
     * popCountKey: popCount对应key
     */
    public static class RouteParamKeys {
        public final static String nPrefix = "n/";
        /**
         * The value starts with the same "n/" text as nPrefix.
         */
        public final static String webPath = "n/app/web";
        public final static String urlKey = "url";
        public final static String dataKey = "data";
        /**
         * These keys use double underscores but no routerPrefix. They are different strings from
         * LinkParams.popCountRouterKey, which is "__router_popCount".
         */
        public final static String animationKey = "__animation__";
        public final static String popCountKey = "__popcount__";
    }

    /* 路由类型
     * webType: web类型
     * nativeType: 原生页面类型
     * rnType: ReactNative页面类型
     * pageType: 页面类型
     * actionType: 行为类型
     */
    public static class RouteTypes {
        public final static String webType = "web";
        public final static String nativeType = "native";
        public final static String rnType = "rn";
        public final static String pageType = "page";
        public final static String actionType = "action";
    }

    /* 登录类型
     * loginNeedOnboard: 需要登录和onboard
     * loginNoOnboard: 需要登录但无需onboard
     * loginAndOnboardNoNeed: 无需登录和onboard
     */
    public static class LoginTypes {
        public final static String loginNeedOnboard = "login_need_onboard";
        /**
         * The string is "login_no_need_onboard", which does not follow the field name, so compare
         * against this value rather than something built from the name.
         */
        public final static String loginNoOnboard = "login_no_need_onboard";
        public final static String loginAndOnboardNoNeed = "login_and_onboard_no_need";
    }

    /* 跳转结果码
     *
     * code1: 成功
     * code2: 未找到匹配的路由（正常）
     * code3: 跳转参数异常，缺少type、pageName、pluginName、moduleName等
     * code6: web链接异常，未解析出np值
     * code7: 目标跳转页面异常
     * code8: 不存在匹配的创建者
     * code9: 创建页面失败，参数异常
     * code1000001: 需要登录
     * code1000002: 需要解锁
     *
     * code11: 外部启动错误
     * code1000003: 无法识别的启动页面
     * code1000004: 内部原生跳转异常，native长链
     */
    public static class ResultCodes {
        /**
         * Each value equals the number in its field name; for example, code1000001 is 1000001.
         * SuperRouterModule.navigate rejects with String.valueOf of an int error code, so a
         * JavaScript caller gets such a code as text, for example "1000001".
         */
        public final static int code1 = 1;
        public final static int code2 = 2;
        public final static int code3 = 3;
        public final static int code4 = 4;
        public final static int code5 = 5;
        public final static int code6 = 6;
        public final static int code7 = 7;
        public final static int code8 = 8;
        public final static int code9 = 9;
        public final static int code1000001 = 1000001;
        public final static int code1000002 = 1000002;

        public final static int code11 = 11;
        public final static int code1000003 = 1000003;
        public final static int code1000004 = 1000004;
        public final static int code1000005 = 1000005;
    }

    /* 特殊类型跳转的ActionName
     *
     * processorNavigation: 处理者跳转
     * rnActionNavigation: rn action跳转
     * normalLinkNavigation: 内部原生长链跳转
     */
    public static class ActionNames {
        public final static String processorNavigation = "navigate_by_processor";
        /**
         * SuperRouterModule.navigate leaves its promise unresolved when the action name equals
         * this value. The matching actionFinish call resolves it later.
         */
        public final static String rnActionNavigation = "navigate_rn_action";
        public final static String normalLinkNavigation = "navigation_to_normal_link";
    }

    public static class LinkParams {
        /**
         * Most keys below join this text to a name, so npKey is "__router_np" and loginKey is
         * "__router_login".
         */
        public final static String routerPrefix = "__router_";

        // 内部原生Native长链路/app
        public final static String appPath = "/app";
        /**
         * This is appPath plus a trailing slash, so a prefix test against it accepts "/app/home"
         * but not "/apple".
         */
        public final static String appPathPrefix = "/app/";

        // web类型标记
        public final static String typeKey = "type";

        // 内部原生长链路跳转参数
        public final static String transitionTypeKey = routerPrefix + "transitionType";
        public final static String backPathKey = routerPrefix + "backPath";
        public final static String popCountRouterKey = routerPrefix + "popCount";
        public final static String duplicatePushKey = routerPrefix + "duplicatePush";

        // web类型跳转参数
        public final static String npKey = routerPrefix + "np";
        /**
         * Unlike the keys around it, this key has no routerPrefix. Neither it nor typeKey is in
         * routerParamKeys.
         */
        public final static String subTypeKey = "sub_type";
        public final static String rootTagKey = routerPrefix + "rootTag";
        public final static String webConfigKey = routerPrefix + "webConfig";
        public final static String propsStringKey = routerPrefix + "propsString";
        public final static String onboardKey = routerPrefix + "onboard";
        public final static String loginKey = routerPrefix + "login";
        public final static String externalKey = routerPrefix + "external";
        public final static String destinationPathKey = routerPrefix + "destinationPath";

        // http列表
        public final static ArrayList<String> httpSchemes = new ArrayList<String>() {
            {
                add("http");
                add("https");
            }
        };

        // routerParam列表
        public final static HashSet<String> routerParamKeys = new HashSet<String>() {
            {
                add(LinkParams.backPathKey);
                add(LinkParams.npKey);
                add(LinkParams.popCountRouterKey);
                add(LinkParams.transitionTypeKey);
                add(LinkParams.rootTagKey);
                add(LinkParams.webConfigKey);
                add(LinkParams.propsStringKey);
                add(LinkParams.onboardKey);
                add(LinkParams.loginKey);
                add(LinkParams.externalKey);
                add(LinkParams.destinationPathKey);
                add(LinkParams.duplicatePushKey);
            }
        };
    }

    public static class RouteTableConfig {
        // 路由表根结构Key
        public final static String routesKey = "routes";
        // 路由表文件
        public final static String routeTableFile = "route.json";

        public final static String zeroText = "0";
        public final static String oneText = "1";
        public final static String minusOneText = "-1";

        /**
         * Has the same text as zeroText but is a separate constant, so changing one leaves the
         * other as it is.
         */
        public final static String zeroCode = "0";
    }

    public static class ErrorRouteConfig {
        /**
         * Together with errorRouteMethodName, this names a module and a method.
         */
        public final static String errorRouteModuleName = "ErrorRouteModule";
        public final static String errorRouteMethodName = "handleErrorRoute";

        // 错误码对应key值
        public final static String errCodeKey = "errCode";
        // 原url对应key值
        public final static String errorUrlKey = "url";
    }
}
