/*
 * Starts a phone call for a URI from any Context and falls back to the dialer when CALL_PHONE is
 * not granted. If no activity can take the intent, it shows a toast and logs a warning.
 */
package com.dalveren.react_lib.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dalveren.bke.lib.toolkit.R;

public class CallUtils {
    public static final String TAG = "CallUtils";

    public static void makeCall(Context context, Uri uri) {
        if (context == null) {
            return;
        }
        // Calls directly when CALL_PHONE is granted, otherwise opens the dialer
        boolean hasPermission = context.checkCallingOrSelfPermission(Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        String action = hasPermission ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
        try {
            // Any exception from startActivity goes to the catch below, for instance when no
            // activity handles the action.
            context.startActivity(new Intent(action, uri));
        } catch (Exception e) {
            Toast.makeText(context,
                    context.getResources().getString(R.string.bke_toast_customer_service_msg_desc),
                    Toast.LENGTH_SHORT).show();
            AdapterCore.getLogHandler().w(TAG, "cannot makeCall: ", e);
        }
    }
}
