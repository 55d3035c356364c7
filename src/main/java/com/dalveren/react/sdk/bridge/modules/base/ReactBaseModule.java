/*
 * Base for native modules whose per-screen helper objects live on the hosting activity rather than
 * on the module. The helper is looked up by module name on the current activity when that activity
 * implements IReactHost. It is created lazily by the subclass's initHelper, stored back on the
 * host, and sent onInit once, right after it is stored. The react tag methods read the same host
 * and treat any other activity as having no tag.
 */
package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.dalveren.react.sdk.activity.IReactHost;

public abstract class ReactBaseModule<T extends ReactBaseModuleHelper> extends ReactContextBaseJavaModule {

    /**
     * 构造Helper实例的抽象函数
     *
     * @return 实例
     */
    public abstract T initHelper(IReactHost host);

    /**
     * 获取当前Helper
     *
     * @return <T extends ReactBaseModuleHelper>
     */
    public @Nullable
    T getHelper() {
        return getHelper(true);
    }

    public int getReactTag() {
        // Stays 0 when there is no host activity, so 0 means either no host or a host whose tag is
        // 0.
        int reactTag = 0;
        Activity activity = getCurrentActivity();
        if (activity != null && activity instanceof IReactHost) {
            reactTag = ((IReactHost) activity).getReactTag();
        }
        return reactTag;
    }

    /**
     * With no host activity this returns false for every tag, including 0, even though getReactTag
     * returns 0 in that case.
     */
    public boolean isMatchingReactTag(int reactTag) {
        Activity activity = getCurrentActivity();
        return activity != null && activity instanceof IReactHost && ((IReactHost) activity).getReactTag() == reactTag;
    }

    /**
     * 获取当前Helper
     *
     * @param autoInit 若当前Helper实例不存在，是否自动构建实例
     * @return <T extends ReactBaseModuleHelper>
     */
    @SuppressWarnings("unchecked")
    public @Nullable T getHelper(boolean autoInit) {
        Activity activity = getCurrentActivity();

        if (activity instanceof IReactHost) {
            IReactHost reactActivity = (IReactHost) activity;
            ReactBaseModuleHelper helper = reactActivity.getHelper(getName());
            if (null == helper) {
                if (autoInit) {
                    helper = initHelper(reactActivity);
                    // The helper is stored before onInit runs, so a lookup from inside onInit
                    // finds it instead of creating a second one.
                    reactActivity.putHelper(getName(), helper);
                    if (helper instanceof HelperLifecycleListener) {
                        ((HelperLifecycleListener) helper).onInit();
                    }
                } else {
                    return null;
                }
            }
            return (T) helper;
        } else {
            return null;
        }
    }

    public ReactBaseModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
}
