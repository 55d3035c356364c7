/*
 * Forwards activity resume and pause events from the whole application to one replaceable
 * listener. The constructor registers the callbacks at once, so events arrive even before
 * setListener is called. Until a listener is set, and after unregister clears it, getListener
 * hands out a fresh no-op DefaultListener, so forwarding never dereferences null. Events keep
 * arriving until unregister removes the callbacks from the Application.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;

public class LifecycleMonitor {

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public final Application application;
    public String tag = "[LiveChat]LifecycleMonitor";
    public LifecycleMonitor.ActivityListener callback;

    public LifecycleMonitor(@NonNull Application application) {
        this.application = application;
        // Only the resumed and paused events are forwarded; the other callbacks do nothing.
        this.lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            public void onActivityResumed(Activity activity) {
                Log.d(tag, "activity resumed " + activity + " callback " + getListener());
                LifecycleMonitor.this.getListener().onResumed(activity);
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityDestroyed(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
                Log.d(tag, "activity paused " + activity + " callback " + getListener());
                LifecycleMonitor.this.getListener().onPaused(activity);
            }
        };
        this.application.registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public void unregister() {
        this.application.unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        this.callback = null;
    }

    public final ActivityListener getListener() {
        // When no listener is set, each call creates a new no-op listener instead of reusing one.
        return this.callback == null ? new LifecycleMonitor.DefaultListener() : this.callback;
    }

    public void setListener(LifecycleMonitor.ActivityListener listener) {
        this.callback = listener;
    }

    public interface ActivityListener {
        void onResumed(Activity activity);

        void onPaused(Activity activity);
    }

    private class DefaultListener implements LifecycleMonitor.ActivityListener {
        private DefaultListener() {
        }

        public void onResumed(Activity activity) {
        }

        public void onPaused(Activity activity) {
        }
    }
}
