/*
 * Base hook contract for portal screens, extending ICustomActivity. Each default here forwards to
 * a static PortalActivityHooks method, passing this hook first and the remaining arguments
 * unchanged. The two boolean defaults return the helper's result as is.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ICustomActivity;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.PortalActivityHooks;

public interface IPortalActivity extends ICustomActivity {
    /**
     * 消息展示
     * @param activity
     * @param eventMessage
     */
    default boolean initNotice(BaseActivity activity, String eventMessage, View noticeView, TextView noticeTextView) {
        // Delegates to PortalActivityHooks.handleClick with the notice view and its text view;
        // overriding replaces this path entirely.
        return PortalActivityHooks.handleClick(this, activity, eventMessage, noticeView, noticeTextView);
    }

    /**
     * 获取消息场景
     **/
    default String getNoticeScene() {
        // The scene name is whatever PortalActivityHooks.getPageName gives for this hook.
        return PortalActivityHooks.getPageName(this);
    }

    /**
     * 自动指纹识别
     *
     * @param activity
     */
    default void autoFinger(Activity activity) {
        PortalActivityHooks.onActivityStart(this, activity);
    }

    default void initContentView(Activity fActivity, Bundle fInstanceSate) {
        PortalActivityHooks.onActivityCreate(this, fActivity, fInstanceSate);
    }

    default boolean updateUI(Activity fActivity, ViewDataBinding binding, ViewModel vm, LoginParams updateParam) {
        // Returns exactly what PortalActivityHooks.interceptBackPress returns for these arguments.
        return PortalActivityHooks.interceptBackPress(this, fActivity, binding, vm, updateParam);
    }

    default void processIdleMessage(Activity fActivity) {
        PortalActivityHooks.onActivityResume(this, fActivity);
    }
}
