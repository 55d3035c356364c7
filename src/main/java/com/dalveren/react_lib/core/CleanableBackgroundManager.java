package com.dalveren.react_lib.core;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.facebook.react.views.view.ReactViewBackgroundManager;

import java.lang.reflect.Field;

/**
 * Background manager whose cleanup detaches the view's background and drops the base class's view
 * and drawable references.
 */
public class CleanableBackgroundManager extends ReactViewBackgroundManager implements BorderView {
    public CleanableBackgroundManager(@NonNull View view) {
        super(view);
    }

    public static final String TAG = "ReactViewBackgroundManagerImpl063";
    @Override
    public int getBorderColor(int i) {return 0;}

    @Override
    public int getBackgroundColor() {return 0;}


    @Override
    public void cleanup() {
        Logger12.d(TAG, "cleanup");
        try {
            // Private base-class fields are reached by reflection. If either lookup fails, the
            // failure is logged and nothing is cleared.
            Field f1 = ReactViewBackgroundManager.class.getDeclaredField("mView");
            Field f2 = ReactViewBackgroundManager.class.getDeclaredField("mReactBackgroundDrawable");
            f1.setAccessible(true);
            f2.setAccessible(true);
            View mView = (View) f1.get(this);
            if (mView != null)
            {
                // The background is cleared before the references are nulled, because mView is
                // needed to reach the view.
                ViewCompat.setBackground(mView, null);
            }
            f1.set(this, null);
            f2.set(this, null);
        } catch (Exception e) {
            Logger12.e(TAG, "cleanup: failed", e);
        }
    }
}
