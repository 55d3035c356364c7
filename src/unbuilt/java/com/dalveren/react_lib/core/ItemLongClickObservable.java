/*
 * Emits an event for each item long-press on an AdapterView that passes a predicate. Subscribing
 * installs a listener that also serves as the disposable. The predicate decides both whether the
 * event is emitted and whether the long-press is reported as handled.
 */
package com.dalveren.react_lib.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Predicate;

public final class ItemLongClickObservable extends Observable<AdapterItemClickEvent> {

  public final AdapterView<?> adapterView;
  public final Predicate<? super AdapterItemClickEvent> predicate;

  public ItemLongClickObservable(@NonNull AdapterView<?> adapterView,
      @NonNull Predicate<? super AdapterItemClickEvent> predicate) {
    this.adapterView = adapterView;
    this.predicate = predicate;
  }

  @Override
  public void subscribeActual(Observer<? super AdapterItemClickEvent> observer) {
    if (!ObserverChecks.checkMainThread(observer)) return;

    ItemLongClickListener listener =
        new ItemLongClickListener(adapterView, observer, predicate);
    observer.onSubscribe(listener);
    // Replaces any long-click listener already set; disposal later sets the listener to null.
    adapterView.setOnItemLongClickListener(listener);
  }

  public static final class ItemLongClickListener extends MainThreadDisposable
      implements AdapterView.OnItemLongClickListener {

    public final AdapterView<?> adapterView;
    public final Observer<? super AdapterItemClickEvent> observer;
    public final Predicate<? super AdapterItemClickEvent> predicate;

    public ItemLongClickListener(final AdapterView<?> adapterView,
        final Observer<? super AdapterItemClickEvent> observer,
        final Predicate<? super AdapterItemClickEvent> predicate) {
      this.adapterView = adapterView;
      this.observer = observer;
      this.predicate = predicate;
    }

    @Override
    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position,
        final long id) {
      // After disposal, returning false leaves the press unhandled.
      if (isDisposed()) return false;
      AdapterItemClickEvent event = AdapterItemClickEvent.create(adapterView, view, position, id);

      try {
        if (predicate.test(event)) {
          observer.onNext(event);
          // Returning true marks the long-press as consumed; events that fail the predicate fall
          // through and return false.
          return true;
        }
      } catch (Exception e) {
        // A predicate that throws ends the stream with that error and disposes, which removes the
        // listener from the view.
        observer.onError(e);
        dispose();
      }
      return false;
    }

    @Override
    public void onDispose() {
      adapterView.setOnItemLongClickListener(null);
    }
  }
}
