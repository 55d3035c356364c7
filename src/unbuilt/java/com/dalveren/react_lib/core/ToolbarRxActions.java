/*
 * Adapts a platform Toolbar to RxJava 2. The title and subtitle methods return Consumers that
 * capture the toolbar and write each emitted value to it. The click methods wrap the toolbar in
 * Observables of menu item clicks or navigation clicks. Every factory rejects a null toolbar
 * through ObserverChecks before building anything. The Integer consumers route to the resource-id
 * overloads of setTitle and setSubtitle, and the CharSequence consumers route to the text
 * overloads.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;
import android.widget.Toolbar;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

@RequiresApi(21)
public final class ToolbarRxActions {
    /**
     * Throws on every call, so the class is used only through its static factories.
     */
    public ToolbarRxActions() {
        throw new AssertionError("No instances.");
    }

    @CheckResult @NonNull
    public static Consumer<? super CharSequence> titleText(@NonNull final Toolbar view) {
        ObserverChecks.checkNotNull(view, "view == null");

        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence value) {
                view.setTitle(value);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super Integer> titleInt(@NonNull final Toolbar view) {
        ObserverChecks.checkNotNull(view, "view == null");

        return new Consumer<Integer>() {
            @Override
            public void accept(Integer titleId) {
                // The Integer is unboxed to an int and read as a string resource id; a null value
                // would throw NullPointerException on unboxing.
                view.setTitle(titleId);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super CharSequence> subtitleText(@NonNull final Toolbar view) {
        ObserverChecks.checkNotNull(view, "view == null");

        return new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence value) {
                view.setSubtitle(value);
            }
        };
    }

    @CheckResult @NonNull
    public static Consumer<? super Integer> subtitleInt(@NonNull final Toolbar view) {
        ObserverChecks.checkNotNull(view, "view == null");

        return new Consumer<Integer>() {
            @Override
            public void accept(Integer subtitleId) {
                view.setSubtitle(subtitleId);
            }
        };
    }

    @CheckResult @NonNull
    public static Observable<MenuItem> menuItemClicks(@NonNull Toolbar toolbar) {
        ObserverChecks.checkNotNull(toolbar, "view == null");
        return new MenuItemClickObservable(toolbar);
    }

    @CheckResult @NonNull
    public static Observable<Object> navigationClicks(@NonNull Toolbar toolbar) {
        ObserverChecks.checkNotNull(toolbar, "view == null");
        return new NavigationClickObservable(toolbar);
    }
}
