/*
 * Pairs a SuperRouterModel with a handled flag. The model reference is final, while the flag
 * starts false and is set through markHandled.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.superrouter.bean.SuperRouterModel;

/**
 * 包装原路由消息，包含已处理标志位
 */
public class RouterModelHolder {
    public final SuperRouterModel model;

    public boolean handled = false;

    public RouterModelHolder(SuperRouterModel model) {
        this.model = model;
    }

    public SuperRouterModel getModel() {
        return model;
    }

    public boolean isHandled() {
        return handled;
    }

    /**
     * Returns this so marking can be chained; nothing here clears the flag again, though the field
     * is public.
     */
    public RouterModelHolder markHandled() {
        this.handled = true;
        return this;
    }
}
