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

/**
 * Base contract for the screen hooks here. Every screen interface shown extends it, except ILogin
 * and IRiskDetectedActivity.
 */
public interface IPortalActivity extends ICustomActivity {
    /**
     * 消息展示
     * @param activity
     * @param eventMessage
     */
    boolean initNotice(BaseActivity activity, String eventMessage, View noticeView, TextView noticeTextView);

    /**
     * 获取消息场景
     **/
    String getNoticeScene();

    /**
     * 自动指纹识别
     *
     * @param activity
     */
    void autoFinger(Activity activity);

    void initContentView(Activity fActivity, Bundle fInstanceSate);

    /**
     * The binding and view model arrive as base types, so an implementation must cast them to the
     * screen's own classes.
     */
    boolean updateUI(Activity fActivity, ViewDataBinding binding, ViewModel vm, LoginParams updateParam);

    void processIdleMessage(Activity fActivity);
}
