/*
 * Shows a caught error as a popup anchored to the bottom of whichever activity is not paused,
 * found by reading ActivityThread's private records through reflection. The constructor inflates
 * the notice layout once. Each showError call then refills its text, rebinds the detail button to
 * open ErrorInfoActivity and shows the window again.
 */
package com.dalveren.sz.log;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class ErrorPopup {

    public PopupWindow popupWindow;
    public View contentView;

    public ErrorPopup() {
        // Needs a non-paused activity at construction, because the layout is inflated from the
        // activity that getCurrentActivity returns.
        contentView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.szlog_notify, null, false);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
    }


    // Finds the first non-paused activity through the hidden ActivityThread records.
    public static Activity getCurrentActivity() {
        Activity ret = null;
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            // currentActivityThread is static, so invoke gets a null receiver.
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(
                    (Object[]) null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            // Map iteration order decides which record wins when several are not paused. A null
            // result means none was found or one of the caught reflection exceptions occurred;
            // other exceptions propagate.
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    ret = (Activity) activityField.get(activityRecord);
                    break;
                }
            }
        } catch (ClassNotFoundException e) {

        } catch (InvocationTargetException e) {

        } catch (NoSuchMethodException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }
        return ret;
    }


    public void showError(final String stack, final String msg) {

        // The activity is looked up again on each call, so the popup appears on whichever activity
        // is current now, not the one used at construction.
        final Activity activity = getCurrentActivity();
        ((TextView) contentView.findViewById(R.id.msg_id)).setText("内部被捕获异常：" + msg);
        ((TextView) contentView.findViewById(R.id.stacktrace_id)).setText(stack);

        ((Button) contentView.findViewById(R.id.detail_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every call, so the detail screen gets the latest msg
                // and stack; the popup closes after the activity is started.
                ErrorInfoActivity.start(activity, msg, stack);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
