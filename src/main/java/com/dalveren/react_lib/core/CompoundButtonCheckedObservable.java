/*
 * Turns a CompoundButton's checked state into an RxJava stream: produceValue reads the current
 * state, and attachObserver installs a listener that forwards each later change to the observer.
 * The listener doubles as the subscription's disposable, and disposing it clears the button's
 * change listener.
 */
package com.dalveren.react_lib.core;

import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class CompoundButtonCheckedObservable extends LazyObservable<Boolean> {

  @NonNull public final CompoundButton compoundButton;

  public CompoundButtonCheckedObservable(@NonNull CompoundButton compoundButton) {
    this.compoundButton = compoundButton;
  }

  @NonNull
  @Override
  public Boolean produceValue() {
    return compoundButton.isChecked();
  }

  @Override
  public void attachObserver(@NonNull Observer<? super Boolean> observer) {
    if (!ObserverChecks.checkMainThread(observer)) return;

    final CheckedListener listener = new CheckedListener(compoundButton, observer);
    observer.onSubscribe(listener);
    // Replaces any change listener already on the button, since a button holds only one.
    compoundButton.setOnCheckedChangeListener(listener);
  }

  public static final class CheckedListener extends MainThreadDisposable
      implements CompoundButton.OnCheckedChangeListener {
    public final CompoundButton compoundButton;
    public final Observer<? super Boolean> observer;

    public CheckedListener(CompoundButton compoundButton, Observer<? super Boolean> observer) {
      this.compoundButton = compoundButton;
      this.observer = observer;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean nowChecked) {
      // Skips delivery once disposed, because MainThreadDisposable may run onDispose later on the
      // main thread, leaving a window where callbacks still arrive.
      if (!isDisposed()) {
        observer.onNext(nowChecked);
      }
    }

    @Override
    public void onDispose() {
      compoundButton.setOnCheckedChangeListener(null);
    }
  }
}
