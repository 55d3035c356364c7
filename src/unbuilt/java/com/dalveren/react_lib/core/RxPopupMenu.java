package com.dalveren.react_lib.core;

import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import io.reactivex.Observable;

/**
 * Static factory methods for creating {@linkplain Observable observables} for working with
 * {@link PopupMenu}.
 */
public final class RxPopupMenu {

    /**
     * Create an observable of {@linkplain MenuItem menu item} clicks on the popup menu.
     *
     * @param view the {@link PopupMenu} to observe
     * @return an observable of the clicked {@link MenuItem}s on the popup menu
     */
    @CheckResult
    @NonNull
    public static Observable<MenuItem> itemClicks(@NonNull PopupMenu view) {
        // Fails before any observable is built, so a null menu is reported at the call site rather
        // than at subscription.
        ViewPreconditions.checkNotNull(view, "view == null");
        return new MenuItemClickObservable(view);
    }

    /**
     * Create an observable of dismiss events of the popup menu.
     *
     * @param view the {@link PopupMenu} to observe
     * @return an observable of the dismissed popup menu
     */
    @CheckResult
    @NonNull
    public static Observable<Object> dismisses(@NonNull PopupMenu view) {
        ViewPreconditions.checkNotNull(view, "view == null");
        return new PopupMenuDismissObservable(view);
    }

    /**
     * Always throws, so the class can only be used through its static factories.
     */
    public RxPopupMenu() {
        throw new AssertionError("No instances.");
    }
}
