/*
 * Stand-in for Firebase's FirebaseOptions (Google's SDK is not served here): read from the
 * app's "google_app_id" string resource as the real one is; null when the app has none.
 * Called members only.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {

    public final String applicationId;

    private FirebaseOptions(String applicationId) {
        this.applicationId = applicationId;
    }

    public static FirebaseOptions fromResource(Context context) {
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        return id == 0 ? null : new FirebaseOptions(context.getString(id));
    }
}
