/*
 * Shows short toasts from a string resource or plain text, or forwards the request to a Callback2
 * listener when one is set. Instances come from a lazily created shared instance.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
    public Context context;
    public Callback2 listener;
    public static volatile ToastHelper instance;

    public ToastHelper(Context context) {
        // Keeps the application context, so the shared instance does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; once instance exists, later arguments are ignored.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if(null == instance) {
            instance = new ToastHelper(context);
        }

        return instance;
    }

    public void showResource(int res) {
        // A set listener takes over completely, and no toast is shown.
        if(null != listener) {
            listener.showResource(res);
            return;
        }

        if(null == context) {
            return;
        }

        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public void showText(String text) {
        if(null != listener) {
            listener.showText(text);
            return;
        }

        if(null == context) {
            return;
        }

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public interface Callback2 {
        void showResource(int res);

        void showText(String text);
    }
}
