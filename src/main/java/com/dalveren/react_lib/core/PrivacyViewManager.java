/*
 * Shows and hides one overlay view, inflated from a layout and added to the top activity's window
 * decor view, with each change posted to that activity's UI thread. The view and the activity it
 * was last added to are kept in static soft references that the garbage collector may clear, so
 * the view is inflated again when needed before each show. showPrivacyView adds the overlay only
 * when the top activity is not the remembered one, and detaches it from any previous parent first.
 * hidePrivacyView and a tap on the overlay both detach it and clear the remembered activity, so
 * the next show adds it again.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalveren.bke.lib.cmd.R;

import java.lang.ref.SoftReference;

public class PrivacyViewManager {
    public static final String TAG = StringCodec.decode("25071C0014160F231C100238171B14111007", "uuuvuuvuu");
    /**
     * Held softly, so memory pressure can release the inflated view and any reader may find the
     * reference cleared.
     */
    public static SoftReference<View> privacyViewRef = null;
    /**
     * The activity whose decor view was last given the overlay; null means none is recorded, which
     * makes showPrivacyView add the overlay again.
     */
    public static SoftReference<Activity> activityRef = null;

    /**
     * Returns early when no activity is on top; otherwise the removal runs later on that
     * activity's UI thread.
     */
    public static void hidePrivacyView() {
        AdapterCore.getTraceIdHandler().trace(StringCodec.decode("05041E0114150F281D1C1212", "uvwwuvvwu"));
        AdapterCore.getLogHandler().d("PrivacyViewManager", "hidePrivacyView");
        final Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().d("PrivacyViewManager", "hidePrivacyView: activity is null");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removePrivacyView(null);
            }
        });
    }

    /**
     * Detaches the cached overlay from whatever parent holds it, then detaches the given view from
     * its parent and from the top activity's decor view, and finally forgets the remembered
     * activity. hidePrivacyView passes null, so only the first step does anything for it.
     */
    public static void removeViewFromParents(View view) {
        if (privacyViewRef != null && privacyViewRef.get() != null) {
            View privacyView = privacyViewRef.get();
            if (privacyView.getParent() != null) {
                ((ViewGroup) privacyView.getParent()).removeView(privacyView);
            }
        }

        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        Activity topActivity = AppManager.getInstance().getTopActivity();
        if (topActivity != null) {
            ViewGroup decorView = (ViewGroup) topActivity.getWindow().getDecorView();
            decorView.removeView(view);
        }

        // Clearing this lets the next showPrivacyView treat the top activity as new and add the
        // overlay again.
        activityRef = null;
    }


    /**
     * Shows the overlay over the current top activity on that activity's UI thread, and returns
     * early when no activity is on top.
     */
    public static void showPrivacyView() {
        AdapterCore.getTraceIdHandler().trace(StringCodec.decode("06051F0117160F2A051E1801", "vwvwvuvuv"));
        AdapterCore.getLogHandler().d("PrivacyViewManager", StringCodec.decode("041F1A0027051F0116140E231E12004C", "wwuwwwvww") + !AppProxy.getInstance().isBackground());
        final Activity activity = AppManager.getInstance().getTopActivity();
        if (activity == null) {
            AdapterCore.getLogHandler().d("PrivacyViewManager", "showPrivacyView: activity is null");
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ensurePrivacyView();
                // Adds only when nothing is recorded, the recorded activity was collected, or a
                // different activity is now on top; in the else case the overlay is already
                // attached here, and addView rejects a view that already has a parent.
                if (activityRef == null || activityRef.get() != activity) {
                    // Pulls the overlay out of any earlier activity's window before it is added
                    // here; this also clears activityRef, which is why it is set again on the next
                    // line.
                    removePrivacyView(null);
                    AdapterCore.getLogHandler().d("PrivacyViewManager", "showPrivacyView addView");
                    activityRef = new SoftReference<Activity>(activity);
                    // Read after ensurePrivacyView, so a cleared reference has already been
                    // refilled with a newly inflated view.
                    View privacyView = PrivacyViewManager.privacyViewRef.get();
                    ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                    decorView.addView(privacyView);
                } else {
                    AdapterCore.getLogHandler().d("PrivacyViewManager", "has showPrivacyView ");
                }
            }
        });

    }

    /**
     * Inflates the overlay once from the application context and caches it, and does nothing while
     * the soft reference still holds a view. Any exception is logged as a warning and leaves
     * privacyViewRef unchanged.
     */
    public static void createPrivacyView() {
        try {
            if (privacyViewRef == null || privacyViewRef.get() == null) {
                // Inflated with no parent, so it can later be attached to the decor view of any
                // activity.
                View view = LayoutInflater.from(AppProxy.getInstance().getApplication()).inflate(R.layout.bke_privacy_background, null);
                privacyViewRef = new SoftReference<>(view);

                // onSeabankClick gets the tapped view, which is the overlay itself, so a tap
                // removes the overlay and forgets the activity.
                view.setOnClickListener(new SeabankClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickDebouncer.dispatchClick(this, v);
                    }

                    @Override
                    public void onSeabankClick(View v) {
                        PrivacyViewManager.removePrivacyView(v);
                    }
                });
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().w("PrivacyViewManager", "" + Log.getStackTraceString(e));
        }
    }

    /**
     * The view passed in is detached as well, not skipped.
     */
    public static void removePrivacyView(View ignoreView) {
        removeViewFromParents(ignoreView);
    }

    /**
     * Same as createPrivacyView; called at the start of every show.
     */
    public static void ensurePrivacyView() {
        createPrivacyView();
    }

    public static SoftReference<Activity> getActivityRef() {
        return activityRef;
    }

    /**
     * Replaces the remembered activity and returns the new value; setting null makes the next show
     * add the overlay again.
     */
    public static SoftReference<Activity> setActivityRef(SoftReference<Activity> activityRef) {
        return PrivacyViewManager.activityRef = activityRef;
    }

    public static SoftReference<View> getPrivacyView() {
        return privacyViewRef;
    }
}
