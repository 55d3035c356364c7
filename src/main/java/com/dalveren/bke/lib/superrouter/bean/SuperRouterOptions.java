/*
 * Per-route navigation flags and string parameters, read by Gson from the identifier's options
 * object. Booleans default to false, strings to empty, and extra to null. The eight-argument
 * constructor delegates to the nine-argument one with empty extras. Neither constructor sets
 * duplicatePush or extra.
 */
package com.dalveren.bke.lib.superrouter.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * 路由表唯一配置的跳转参数
 */
@Keep
public class SuperRouterOptions {
    /**
     * 是否需要登录
     */
    @SerializedName("login")
    public boolean login = false;

    @SerializedName("onboard")
    public boolean onboard = false;

    /**
     * No constructor takes this flag; only parsing or direct assignment sets it.
     */
    @SerializedName("duplicatePush")
    public boolean duplicatePush = false;

    /**
     * 打开界面方式: popup weview...
     */
    @SerializedName("external")
    public String external = "";

    /**
     * web 或 popup 的配置
     */
    @SerializedName("webConfig")
    public String webConfig = "";

    /**
     * 转场动画: slide_in_up/slide_in_down...
     */
    @SerializedName("transitionType")
    public String transitionType = "";

    /**
     * 关闭页面数量: 关闭几个页面再打开当前页面
     */
    @SerializedName("popCount")
    public String popCount = "";

    @SerializedName("np")
    public String np = "";

    /**
     * 返回的页面
     */
    @SerializedName("backPath")
    public String backPath = "";

    /**
     * 备用字段
     */
    @SerializedName("extra")
    public Map<String, String> extra = null;

    /**
     * 备用字段
     */
    @SerializedName("extras")
    public String extras = "";

    /**
     * Gson can use this constructor, so absent JSON keys keep the field defaults.
     */
    public SuperRouterOptions() {
    }

    public SuperRouterOptions(boolean login, boolean onboard,
                              String external, String webConfig, String transitionType,
                              String popCount, String np, String backPath) {
        // Passing "" for extras matches a parsed instance whose JSON lacks extras.
        this(login, onboard, external, webConfig, transitionType, popCount, np, backPath, "");
    }

    /**
     * Every argument is assigned as given, so a null replaces its empty default; duplicatePush
     * stays false and extra stays null.
     */
    public SuperRouterOptions(boolean login, boolean onboard,
                              String external, String webConfig, String transitionType,
                              String popCount, String np, String backPath, String extras) {
        this.login = login;
        this.onboard = onboard;
        this.external = external;
        this.webConfig = webConfig;
        this.transitionType = transitionType;
        this.popCount = popCount;
        this.np = np;
        this.backPath = backPath;
        this.extras = extras;
    }

    @NonNull
    @Override
    public String toString() {
        // Only the two boolean flags are printed; the string options never show in a dump.
        return "login: " + login
                + "\nonboard: " + onboard;
    }
}
