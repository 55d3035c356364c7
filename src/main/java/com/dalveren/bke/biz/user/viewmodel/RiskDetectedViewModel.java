/*
 * Actions offered by a risk warning screen: starting a system page by an intent action, starting
 * an app-specific page for a given package name, and ending the whole app process.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.StringDecoder;

public class RiskDetectedViewModel extends BaseViewModel<BaseApiHelper> {

    public static final String TAG = "RiskDetectedViewModel";

    public void openSystemPage(@NonNull Activity activity) {
        Intent intent = new Intent(StringDecoder.applyKey("161B1204191E1359051201021F181004593734363325253E353E3A3E212F29253223233F393225", "wuvvvwwwv"));
        // NEW_TASK lets the system page start as its own task, apart from this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public void openAppPage(@NonNull Activity activity, String pkgName) {
        // A null or empty package name only logs an error, and no intent is sent.
        if (!TextUtils.isEmpty(pkgName)) {
            Intent intent = new Intent(StringDecoder.applyKey("16191104191C135B041203011F1812045B362727393F3534233C383928313322343E392428243022223C393224", "wwuvvuwuw"));
            // The URI is a fixed scheme prefix followed directly by the package name.
            intent.setData(Uri.parse(StringDecoder.applyKey("0716161D1710104D", "wwuvvwuww") + pkgName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } else {
            AdapterCore.getLogHandler().e(TAG, "pkg name is empty, unable goto app page");
        }
    }

    public void exitApp(@NonNull Activity activity) {
        // finishAffinity closes every activity in this task before the process is killed, and
        // System.exit(0) follows as a second way to stop the VM.
        activity.finishAffinity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
