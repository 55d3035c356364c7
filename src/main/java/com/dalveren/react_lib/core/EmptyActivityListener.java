/*
 * ActivityListener whose onActivityReady callback ignores the activity and does nothing.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

public final class EmptyActivityListener implements ActivityListener {
    @Override
    public void onActivityReady(Activity activity) {
    }
}
