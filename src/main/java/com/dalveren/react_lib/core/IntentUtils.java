/*
 * Opens a VIEW intent's data through a system chooser that lists only browsable activities of
 * other apps. openUrl turns a non-empty URL into a VIEW intent and hands it to openWithChooser.
 * openWithChooser queries the activities that handle browsable http VIEW intents and skips those
 * in this app's package. It builds one explicit intent per remaining activity, makes the first the
 * chooser's main target and passes the rest as initial intents.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class IntentUtils {
    /**
     * 弹出系统的chooser,让用户自己选择打开哪个浏览器,并排除本应用
     */
    public static void openWithChooser(Activity activity, Intent intent) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        final String myPackageName = activity.getApplicationContext().getPackageName();
        final PackageManager pm = activity.getPackageManager();
        for (ResolveInfo info: queryBrowsableActivities(pm)) {
            String packageName = info.activityInfo.packageName;
            // Skips this app's own activities, so it cannot be offered as a target for the link.
            if (myPackageName.equals(packageName)) {
                continue;
            }
            Intent targetIntent = new Intent(Intent.ACTION_VIEW);
            // Only the data and type are copied; extras and flags of the passed intent are not
            // carried over.
            targetIntent.setDataAndType(intent.getData(), intent.getType()); // set uri & type
            targetIntent.setPackage(packageName); // set package to specify the target app
            // An explicit component makes each chooser entry start exactly one activity.
            targetIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            targetedShareIntents.add(targetIntent);
        }
        // When no other app resolves, nothing is started and the call returns silently.
        if (targetedShareIntents.size() > 0) {
            // remove(0) keeps the main target from appearing again among the initial intents.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Open with");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            activity.startActivity(chooserIntent);
        }
    }

    public static void openUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            // The context must be an Activity, or this cast throws ClassCastException.
            openWithChooser((Activity) context, intent);
        }
    }

    /**
     * Matches against a bare "http:" URI with flags 0, so the result lists apps that can open web
     * links.
     */
    public static List<ResolveInfo> queryBrowsableActivities(PackageManager pm) {
        return pm.queryIntentActivities(
                new Intent()
                        .setAction(Intent.ACTION_VIEW)
                        .addCategory(Intent.CATEGORY_BROWSABLE)
                        .setData(Uri.parse("http:")),
                0
        );
    }
}
