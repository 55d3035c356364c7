/*
 * Receives the SMS Retriever broadcast from Google Play services and reports the outcome to one
 * SmsCallback. Each intent is checked in order: the intent itself, then its extras, then the
 * status extra. A missing piece, an unexpected status code or an exception while reading extras
 * calls onFailure. A success passes the message text to onSmsReceived, and a timeout calls
 * onTimeout. Intents with any other action are only logged.
 */
package com.dalveren.react_lib.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.dalveren.apm.base.activity.LaunchTracker;

public class SmsBroadcastReceiver extends BroadcastReceiver{

    /**
     * For each received intent, at most one of these methods is called.
     */
    public interface SmsCallback {
        void onTimeout();
        void onSmsReceived(String message);
        void onFailure();
    }

    public static final String TAG = "SmsBroadcastReceiver";
    /**
     * May be null; every callback site checks it, so a receiver without a listener only logs.
     */
    public SmsCallback listener;

    public SmsBroadcastReceiver(SmsCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LaunchTracker.recordLaunchSource(this,"onReceive");
        if (null == intent) {
            AdapterCore.getLogHandler().w(TAG, "onReceive intent is null");
            if(listener != null) {
                listener.onFailure();
            }
            return;
        }
        AdapterCore.getLogHandler().d(TAG, "onReceive get action:" + intent.getAction());
        // Only the SMS Retriever action is handled; every other action ends after the debug log
        // above.
        if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
            final Bundle extras = intent.getExtras();
            if(null == extras) {
                AdapterCore.getLogHandler().w(TAG, "onReceive bundle extras is null");
                if(listener != null) {
                    listener.onFailure();
                }
                return;
            }
            // The casts on the extras can throw ClassCastException; the catch below turns any such
            // exception into onFailure.
            try {
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                if(null == status) {
                    AdapterCore.getLogHandler().w(TAG, "onReceive bundle status is null");
                    if(listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                // SUCCESS and TIMEOUT each get their own callback; every other status code counts
                // as a failure.
                switch (status.getStatusCode()) {
                    case CommonStatusCodes.SUCCESS:
                        // Success: get SMS message contents
                        String message = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        // The message is passed on without a null check, so it may be null if the
                        // extra is absent.
                        if(listener != null) {
                            listener.onSmsReceived(message);
                        }
                        AdapterCore.getLogHandler().d(TAG, "message get");
                        break;
                    case CommonStatusCodes.TIMEOUT:
                        // Waiting for the SMS timed out
                        AdapterCore.getLogHandler().d(TAG, "onReceive timeout");
                        if(listener != null) {
                            listener.onTimeout();
                        }
                        break;
                    default:
                        AdapterCore.getLogHandler().w(TAG, "onReceive statusCode is wrong: " + status.getStatusCode());
                        if(listener != null) {
                            listener.onFailure();
                        }
                        break;
                }
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(TAG, "onReceive get extra data exception:",e);
                if(listener != null) {
                    listener.onFailure();
                }
            }
        }
    }
}
