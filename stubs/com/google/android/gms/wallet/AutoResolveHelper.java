// Stand-in for AutoResolveHelper of play-services-wallet (Google Pay), which is not on Maven
// Central: there is no payment sheet to open, so resolveTask starts nothing and no result Intent
// carries a status. Called members only.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;

    private AutoResolveHelper() {
    }

    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    public static Status getStatusFromIntent(Intent data) {
        return null;
    }
}
