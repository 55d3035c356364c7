package com.dalveren.react_lib.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalveren.bke.lib.commonui.BaseActivity;

/** Shows a scene's active notice (ServiceManager's reminders) in the page's top tip. */
public final class NoticeUtils {
    public interface NoticeCallback {
        void onNoticeShown();
    }

    public static boolean isNoticeValid(String scene) {
        ReminderResponse.Reminder notice = ServiceManager.getInstance().getActiveNotice(scene);
        return notice != null && !TextUtils.isEmpty(notice.content);
    }

    public static void showNotice(BaseActivity activity, String scene, View noticeView, TextView descView, NoticeCallback callback) {
        showNoticeWithTitle(activity, scene, noticeView, descView, null, callback);
    }

    public static void showNoticeWithTitle(BaseActivity activity, String scene, View noticeView, TextView descView,
                                           TextView titleView, NoticeCallback callback) {
        ReminderResponse.Reminder notice = ServiceManager.getInstance().getActiveNotice(scene);
        if (notice == null || noticeView == null || descView == null || !ActivityUtil.isActive(activity)) {
            return;
        }
        descView.setText(notice.content);
        if (titleView != null) {
            titleView.setText(notice.title);
            titleView.setVisibility(TextUtils.isEmpty(notice.title) ? View.GONE : View.VISIBLE);
        }
        noticeView.setVisibility(View.VISIBLE);
        if (callback != null) {
            callback.onNoticeShown();
        }
    }
}
