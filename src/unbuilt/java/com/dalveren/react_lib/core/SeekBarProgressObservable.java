/*
 * Observable of seek bar events. Each subscriber installs a listener that emits progress,
 * start-tracking and stop-tracking events until it is disposed.
 */
package com.dalveren.react_lib.core;

import android.widget.SeekBar;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class SeekBarProgressObservable extends LazyObservable<SeekBarProvider> {

   public final SeekBar seekBar;

   public SeekBarProgressObservable(SeekBar seekBar) {
      this.seekBar = seekBar;
   }

   /**
    * The value from the bar's current progress uses fromUser false, since no user action produced
    * it.
    */
   @Override public SeekBarProvider produceValue() {
      return SeekBarProgressChangeEvent.create(seekBar, seekBar.getProgress(), false);
   }

   @Override public void attachObserver(Observer<? super SeekBarProvider> observer) {
      // If the check fails, the method returns before any listener is set or onSubscribe is
      // called.
      if (!ObserverChecks.check(observer)) return;
      SeekBarChangeDisposable listener = new SeekBarChangeDisposable(seekBar, observer);
      // A SeekBar holds only one change listener, so each new subscription replaces the previous
      // observer's listener.
      seekBar.setOnSeekBarChangeListener(listener);
      // onSubscribe is called after the listener is set, so the subscriber can dispose it right
      // away.
      observer.onSubscribe(listener);
   }

   public static final class SeekBarChangeDisposable extends MainThreadDisposable
           implements SeekBar.OnSeekBarChangeListener {

      public final SeekBar view;
      public final Observer<? super SeekBarProvider> observer;

      public SeekBarChangeDisposable(SeekBar view,
                                     Observer<? super SeekBarProvider> observer) {
         this.view = view;
         this.observer = observer;
      }

      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
         // Events arriving after dispose are dropped. The same check guards the other two
         // callbacks.
         if (!isDisposed()) {
            observer.onNext(SeekBarProgressChangeEvent.create(seekBar, progress, fromUser));
         }
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
         if (!isDisposed()) {
            observer.onNext(SeekBarStartTrackingEvent.create(seekBar));
         }
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
         if (!isDisposed()) {
            observer.onNext(SeekBarStopTrackingEvent.create(seekBar));
         }
      }

      /**
       * MainThreadDisposable runs onDispose on the main thread. This clears the bar's listener
       * even if a newer subscription installed it.
       */
      @Override public void onDispose() {
         view.setOnSeekBarChangeListener(null);
      }
   }
}
