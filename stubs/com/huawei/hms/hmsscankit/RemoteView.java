/* Stand-in for HMS Scan Kit's camera scan view (com.huawei.hms:scan, not served): no camera on the JVM, so it
 * shows nothing and reports no scan; lifecycle calls are accepted and the torch state is kept. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.widget.FrameLayout;

public class RemoteView extends FrameLayout {
    private OnResultCallback resultCallback;
    private OnErrorCallback errorCallback;
    private boolean lightOn;

    RemoteView(Activity activity) {
        super(activity);
    }

    public void setOnResultCallback(OnResultCallback callback) {
        resultCallback = callback;
    }

    public void setOnErrorCallback(OnErrorCallback callback) {
        errorCallback = callback;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        resultCallback = null;
        errorCallback = null;
    }

    public boolean getLightStatus() {
        return lightOn;
    }

    /** Toggles the torch and returns the new state. */
    public boolean switchLight() {
        lightOn = !lightOn;
        return lightOn;
    }

    public static class Builder {
        private Activity activity;

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            return this;
        }

        public Builder setFormat(int format, int... formats) {
            return this;
        }

        public RemoteView build() {
            return new RemoteView(activity);
        }
    }
}
