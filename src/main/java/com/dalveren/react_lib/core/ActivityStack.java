/*
 * Tracks live activities and whether the app is in the foreground by installing one lifecycle
 * callback on the Application. register must run first: it creates the list and installs the
 * callback that fills activities and flips inForeground, which isForeground and finishAll then
 * read.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * 跟踪您的应用程序中哪个{@link Activity}前置
 */
public class ActivityStack {

    /**
     * Maximum number of tracked activities.
     */
    public static final int MAX_ACTIVITIES = 100;

    public static final ActivityStack INSTANCE = new ActivityStack();

    /**
     * Stays null until register runs; newest activity first, at most MAX_ACTIVITIES entries.
     */
    public LinkedList<Activity> activities = null;

    /**
     * 应用程序位于前台还是后台
     */
    public boolean inForeground = false;

    public ActivityStack() {
    }

    /**
     * get ActivityStack instance
     *
     * @return ActivityStack
     */
    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /**
     * 带参注册
     *
     * @param app Application
     */
    public void register(Application app) {
        activities = new LinkedList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            // Count of activities started and not yet stopped; its moves between 0 and 1 mark
            // foreground changes.
            private int startedCount = 0;

            // Set only in onActivityStopped, so a start right after a configuration-change stop
            // still sees true.
            private boolean changingConfig = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.addFirst(activity);
                // Evicts the oldest entry once the cap is passed, e.g. the 101st creation drops
                // the earliest-created activity still listed.
                if (activities.size() > MAX_ACTIVITIES) {
                    activities.removeLast();
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;

                // 将配置更改与从前台到后台相区分
                if (startedCount == 1 && !changingConfig) {
                    inForeground = true;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Read before the decrement: during a rotation the stop reports true, so the count
                // reaching 0 does not mark background, and the recreated activity's start leaves
                // inForeground as it was.
                changingConfig = activity.isChangingConfigurations();

                startedCount--;

                if (startedCount == 0 && !changingConfig) {
                    inForeground = false;
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /**
     * 判断应用程序位于前台还是后台
     *
     * @return 前台为true，后台为false
     */
    public boolean isForeground() {
        return inForeground;
    }

    /**
     * 程序退出完成关闭所有activity
     */
    public void finishAll() {
        if (activities != null) {
            for (Activity activity : activities) {
                activity.finish();
            }
            // Finishing does not destroy at once; clearing here leaves the later
            // onActivityDestroyed removals with nothing to find.
            activities.clear();
        }
    }
}
