/*
 * Shows a caught error as a long toast with a custom notice view. It then widens the toast's
 * window by writing through private Toast fields that readField fetches. The detail button opens
 * ErrorInfoActivity with the stored context and cancels the toast.
 */
package com.dalveren.sz.log;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ErrorToast {
    public Context context;

    public ErrorToast(Context context) {
        this.context = context;
    }


    /**
     * Looks only at fields declared on src's runtime class, so a field inherited from a superclass
     * throws NoSuchFieldException.
     */
    public final Object readField(Object src, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = src.getClass();
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(src);
    }

    public void showError(final String stack, final String msg) {

        // The notice view is inflated with the application context, while the Toast itself is
        // built with the stored context.
        final Context applicationContext = context.getApplicationContext();

        LayoutInflater inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View noticeView = inflater.inflate(R.layout.szlog_notify, null);
        ((TextView) noticeView.findViewById(R.id.msg_id)).setText("内部被捕获异常：" + msg);
        ((TextView) noticeView.findViewById(R.id.stacktrace_id)).setText(stack);


        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setView(noticeView);

        toast.setDuration(Toast.LENGTH_LONG);

        ((Button) noticeView.findViewById(R.id.detail_id)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorInfoActivity.start(context, msg, stack);
                toast.cancel();
            }
        });

        // Adjusts the toast's hidden window params so it spans the full width.
        try {
            Object mTN;
            mTN = readField(toast, "mTN");
            if(mTN != null) {
                Object params = readField(mTN, "mParams");
                if(params instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowParams = (WindowManager.LayoutParams) params;

                    // The assignment replaces the existing flags instead of combining them with
                    // the new ones.
                    windowParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Throwable e) {
            // Any failure, including a missing field, is only printed, and the toast is still
            // shown with its default window params.
            e.printStackTrace();
        }

        toast.show();
    }

}
