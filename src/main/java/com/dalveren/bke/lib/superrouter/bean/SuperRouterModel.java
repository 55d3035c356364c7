/*
 * One route-table entry parsed by Gson (module, pattern, identifier, desc), plus the fields
 * context, universalLink and promise, which are set in code. format normalizes module and pattern.
 * The four-argument constructor calls it, but the no-argument constructor does not, so a parsed
 * instance stays unnormalized until format is called.
 */
package com.dalveren.bke.lib.superrouter.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;

/**
 * 超级路由表模型
 */
@Keep
public class SuperRouterModel {
    /**
     * 路由模板
     */
    @SerializedName("module")
    public String module = "";

    /**
     * 路由表配置关键字
     */
    @SerializedName("pattern")
    public String pattern = "";

    /**
     * 业务方配置的路由跳转地址
     */
    @SerializedName("identifier")
    public SuperRouterIdentifier identifier = new SuperRouterIdentifier();

    /**
     * 路由表配置说明
     */
    @SerializedName("desc")
    public String desc = "";

    /**
     * 上下文引用
     */
    public WeakReference<Context> context;

    /**
     * 当前路由表协议
     */
    public String universalLink = "";

    /**
     * Held as a plain Object; toString reports only whether it is set.
     */
    public Object promise;

    /**
     * Example: module " /home " becomes "home", but "home " keeps its space since only slash-led
     * values are trimmed; pattern "detail " becomes "/detail", "  " becomes "/", "" stays "" and
     * null stays null.
     */
    public SuperRouterModel format() {
        if (module != null && module.trim().startsWith("/"))
            module = module.trim().substring(1);

        if (!TextUtils.isEmpty(pattern) && !pattern.trim().startsWith("/"))
            pattern = "/" + pattern.trim();
        else if (pattern != null)
            pattern = pattern.trim();
        // Returns this so the call can be chained after parsing.
        return this;
    }

    public SuperRouterModel() {
    }

    public SuperRouterModel(String module, String pattern, SuperRouterIdentifier identifier, String desc) {
        this.module = module;
        this.pattern = pattern;
        this.identifier = identifier;
        this.desc = desc;

        // A null module or pattern passes through format unchanged.
        format();
    }

    @NonNull
    @Override
    public String toString() {
        return "module: " + module
                + "\npatten: " + pattern
                + "\nidentifier: {" + (identifier != null ? identifier.toString() : "") + "}"
                + "\ndesc: " + desc
                + "\nuniversalLink: " + universalLink
                + "\npromise: " + (promise != null);
    }
}
