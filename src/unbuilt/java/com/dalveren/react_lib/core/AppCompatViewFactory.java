/*
 * Layout inflater factory that routes view creation through an AppCompat delegate, so views can be
 * built the AppCompat way in a plain Activity as well as in an AppCompatActivity. installFactory
 * picks the delegate and attaches the factory to the activity's inflater. onCreateView then asks
 * the delegate, falls back to its own CompatViewInflater, and passes any TextView to
 * com.devspark.robototextview.a.ʽ before returning it.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.VectorEnabledTintResources;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;
import androidx.core.view.ViewCompat;

public class AppCompatViewFactory implements LayoutInflaterFactory {
    public final AppCompatDelegate delegate;
    public final Window window;
    public final CompatViewInflater viewInflater = new CompatViewInflater();

    public AppCompatViewFactory(@NonNull AppCompatDelegate delegate, @NonNull Window window) {
        this.delegate = delegate;
        this.window = window;
    }

    /**
     * LayoutInflater accepts a factory only once, so this must run before any other factory is
     * installed on the activity's inflater, for example before AppCompatActivity's own onCreate
     * installs one.
     */
    public static void installFactory(@NonNull Activity activity) {
        final LayoutInflater inflater = activity.getLayoutInflater();
        // An AppCompatActivity already owns a delegate, which is reused; any other activity gets a
        // new one with a callback that ignores action modes.
        if (activity instanceof AppCompatActivity) {
            final AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            LayoutInflaterCompat.setFactory(
                    inflater, new AppCompatViewFactory(
                            appCompatActivity.getDelegate(),
                            activity.getWindow()
                    )
            );
        } else {
            final Window window = activity.getWindow();
            // Captured before the delegate is created so the activity's own callback can be put
            // back afterwards.
            final Window.Callback callback = window.getCallback();
            LayoutInflaterCompat.setFactory(
                    inflater, new AppCompatViewFactory(
                            AppCompatDelegate.create(
                                    activity,
                                    NoOpAppCompatCallback.NO_OP_CALLBACK
                            ),
                            activity.getWindow()
                    )
            );
            // Restore the window callback after installing the factory.
            window.setCallback(callback);
        }
    }

    /**
     * Callback that ignores action mode start and finish and returns null when asked for a support
     * action mode.
     */
    public static class NoOpAppCompatCallback implements AppCompatCallback {
        public static final NoOpAppCompatCallback NO_OP_CALLBACK =
                new NoOpAppCompatCallback();

        @Override
        public void onSupportActionModeStarted(ActionMode mode) { }

        @Override
        public void onSupportActionModeFinished(ActionMode mode) { }

        @Nullable
        @Override
        public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
            return null;
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        // The delegate is asked first; only when it returns null does the local CompatViewInflater
        // build the view, with both boolean options off and vector tinting as
        // VectorEnabledTintResources decides.
        try {
            View view = delegate.createView(parent, name, context, attrs);
            if (view == null) {
                view = viewInflater.createView(
                        parent, name, context, attrs,
                        false,
                        false,
                        VectorEnabledTintResources.shouldBeUsed()
                );
            }
            if (view instanceof TextView) {
                com.devspark.robototextview.a.ʽ((TextView) view, context, attrs);
            }
            return view;
        } catch (Exception ignore) {
        }
        return null;
    }

    /**
     * Walks up from parent and returns true only when the chain runs out without reaching the
     * window's decor view, a non-View parent or a view attached to a window; a null parent gives
     * false.
     */
    public final boolean isParentDetached(ViewParent parent) {
        if (parent == null) {
            return false;
        }
        final View windowDecor = window.getDecorView();
        while (parent != null) {
            if (parent == windowDecor || !(parent instanceof View)
                    || ViewCompat.isAttachedToWindow((View) parent)) {
                // We've reached the decor view, or we're no longer in a View tree, or the view
                // is attached to the window, so the tree is not removed/removing
                return false;
            }
            parent = parent.getParent();
        }
        // If we reach here then we didn't hit the decor view, so we can assume that the tree
        // has been removed
        return true;
    }

}
