/*
 * Runs a background task when observed and delivers its values, completion and errors to one
 * LiveDataSubscriber on the main thread. observeWith registers the subscriber and takes one of two
 * paths. It either goes through LiveData, which calls onActive once the owner is active, or calls
 * onActive itself and bypasses LiveData. onActive runs doInBackground inline or on a shared cached
 * pool. The task's result decides whether completion is signalled at once or after a later
 * postChanged.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncLiveData<T> extends LiveData<T> {
  /**
   * Single subscriber; while it is non-null, any further observeWith call is refused with an error
   * to the newcomer.
   */
  public LiveDataSubscriber<? super T> observer = null;
  public boolean observedDirectly = false;
  /**
   * Holds the result of the last doInBackground run; true means completion waits for postChanged.
   */
  public final AtomicBoolean computing = new AtomicBoolean(false);
  public final boolean immediate;

  public abstract boolean doInBackground() throws Exception;

  public static final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static ExecutorService getExecutor() {
      return EXECUTOR;
    }
  }

  public AsyncLiveData() {
    this(false);
  }

  public AsyncLiveData(boolean immediate) {
    this.immediate = immediate;
  }

  public void scheduleError(Throwable e) {
    MainThreadUtils.runOnMainThread(() -> notifyError(e));
  }

  public void scheduleComplete() {
    MainThreadUtils.runOnMainThread(this::notifyComplete);
  }

  private void notifyComplete() {
    if (observer == null)
      return;
    observer.onComplete();
    observer = null;
  }

  private void notifyError(Throwable e) {
    if (observer == null)
      return;
    observer.onError(e);
    // An error also unregisters the subscriber from LiveData.
    removeObserver(observer);
    observer = null;
  }

  @Override
  @MainThread
  public abstract void onInactive();

  @Override
  @MainThread
  public final void onActive() {
    if (immediate) {
      runInBackground();
    } else {
      ExecutorHolder.getExecutor().submit(() -> runInBackground());
    }
  }

  @Override
  public void postValue(T value) {
    // In the direct path, the value moves to the main thread and goes straight to the subscriber.
    // It is dropped when no subscriber is set.
    if (!observedDirectly) {
      super.postValue(value);
    } else {
      if (observer != null) {
        MainThreadUtils.runOnMainThread(() -> notifyChanged(value));
      }
    }
  }

  private void notifyChanged(Object value) {
    if (observer == null)
      return;

    observer.onChanged((T) value);
  }

  public final void runInBackground() {
    try {
      computing.set(doInBackground());
      // A true result defers completion to setValueAndNotify.
      if (computing.get())
        return;
    } catch (Throwable e) {
      scheduleError(e);
      return;
    }

    scheduleComplete();
  }

  @Deprecated
  @Override
  public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
    this.observeWith(owner, LiveDataSubscribers.fromObserver(observer));
  }

  public void observeWith(@NonNull LifecycleOwner owner, @NonNull LiveDataSubscriber<? super T> observer) {
    if (this.observer != null) {
      observer.onError(new IllegalArgumentException("the LiveDataPublisher can't be observed, cause already be observed."));
      return;
    }
    this.observer = MainThreadUtils.checkNotNull(observer);
    // In the direct path, LiveData never sees the subscriber, so onActive must be started here by
    // hand.
    observedDirectly = LiveDataSubscribers.shouldObserveDirectly(owner.getLifecycle());
    if (!observedDirectly) {
      super.observe(owner, this.observer);
    } else {
      onActive();
    }
  }

  public void postChanged(T data) {
    // Until doInBackground has returned true, data goes through postValue. Afterwards it is set on
    // the main thread and onComplete follows.
    if (!computing.get()) {
      postValue(data);
      return;
    }
    MainThreadUtils.runOnMainThread(() -> dispatchSetValue(data));
  }

  private void dispatchSetValue(Object data) {
    setValueAndNotify((T) data);
  }

  public void setValueAndNotify(T value) {
    dispatchValue(value);
    if (!computing.get())
      return;

    scheduleComplete();
  }

  @Override
  public void setValue(T value) {
    dispatchValue(value);
  }

  public final void dispatchValue(T value) {
    if (!observedDirectly) {
      super.setValue(value);
    } else {
      if (observer != null) {
        observer.onChanged(value);
      }
    }
  }

}
