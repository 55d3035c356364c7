/*
 * Base FragmentActivity that publishes each lifecycle callback as an ActivityEvent so Rx streams
 * can be bound to it. lifecycle exposes the events read-only, bindUntilEvent ends a stream at one
 * named event, and bindToLifecycle picks the closing event that matches the latest one. Subclasses
 * that override a callback must call super, because the events are emitted there.
 */
package com.dalveren.react_lib.core;
import com.trello.rxlifecycle4.LifecycleTransformer;
import com.trello.rxlifecycle4.RxLifecycle;
import com.trello.rxlifecycle4.android.RxLifecycleAndroid;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.CheckResult;
import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * A {@link FragmentActivity} subclass that you can use as a base class for your
 * activities to add RxLifecycle binding support.
 */
public abstract class RxLifecycleActivity extends FragmentActivity implements LifecycleProvider<ActivityEvent> {
  /**
   * A BehaviorSubject replays the latest event to each new subscriber, so a binding made after
   * onCreate still sees the current state.
   */
  public final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

  public RxLifecycleActivity() {}

  @ContentView
  public RxLifecycleActivity(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  @NonNull
  @Override
  @CheckResult
  public final Observable<ActivityEvent> lifecycle() {
    // hide() keeps callers from casting back to the subject and emitting events themselves.
    return lifecycleSubject.hide();
  }

  @NonNull
  @Override
  @CheckResult
  public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
  }

  @NonNull
  @Override
  @CheckResult
  public final <T> LifecycleTransformer<T> bindToLifecycle() {
    // The latest event is mapped to its counterpart; for example, a stream bound after RESUME ends
    // at PAUSE, and one bound after CREATE ends at DESTROY.
    return RxLifecycleAndroid.bindActivity(lifecycleSubject);
  }

  @CallSuper
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
  	// Runs before super.onCreate, so the launch is recorded ahead of fragment restoration and
  	// before CREATE is emitted.
  	LaunchTracker.recordLaunchSource(this, "onCreate");
    super.onCreate(savedInstanceState);
    // Emitted after super, so subscribers react only once the activity is created; START and
    // RESUME follow the same order.
    lifecycleSubject.onNext(ActivityEvent.CREATE);
  }

  @CallSuper
  @Override
  public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(ActivityEvent.START);
  }

  @CallSuper
  @Override
  public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(ActivityEvent.RESUME);
  }

  @CallSuper
  @Override
  public void onPause() {
    // Teardown events are emitted before calling super, so bound streams are stopped while the
    // activity is still in its previous state; onStop and onDestroy keep the same order.
    lifecycleSubject.onNext(ActivityEvent.PAUSE);
    super.onPause();
  }

  @CallSuper
  @Override
  public void onStop() {
    lifecycleSubject.onNext(ActivityEvent.STOP);
    super.onStop();
  }

  @CallSuper
  @Override
  public void onDestroy() {
    lifecycleSubject.onNext(ActivityEvent.DESTROY);
    super.onDestroy();
  }
}
