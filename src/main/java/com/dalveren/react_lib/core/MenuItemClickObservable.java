/*
 * Wraps a PopupMenu's item clicks as an RxJava Observable. Each subscription installs a listener
 * that emits clicked items until it is disposed, and disposing removes that listener from the
 * menu.
 */
package com.dalveren.react_lib.core;

import android.view.MenuItem;
import android.widget.PopupMenu;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class MenuItemClickObservable extends Observable<MenuItem> {
    public final PopupMenu menu;

    public MenuItemClickObservable(PopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void subscribeActual(Observer<? super MenuItem> observer) {
        // Subscriptions off the main thread are turned away by ObserverChecks before any listener
        // is set.
        if (!ObserverChecks.checkMainThread(observer)) return;

        ClickDisposable listener = new ClickDisposable(menu, observer);
        // A menu holds one click listener, so a new subscription replaces the previous
        // subscriber's.
        menu.setOnMenuItemClickListener(listener);
        observer.onSubscribe(listener);
    }

    public static final class ClickDisposable extends MainThreadDisposable
            implements PopupMenu.OnMenuItemClickListener {
        public final PopupMenu menu;
        public final Observer<? super MenuItem> observer;

        public ClickDisposable(PopupMenu menu, Observer<? super MenuItem> observer) {
            this.menu = menu;
            this.observer = observer;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // After disposal the click is not reported as consumed.
            if (!isDisposed()) {
                observer.onNext(item);
                return true;
            }

            return false;
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread, where the listener can be
            // cleared.
            menu.setOnMenuItemClickListener(null);
        }
    }
}
