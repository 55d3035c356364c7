/*
 * Observer that hands each item to onEvent and catches any Exception thrown there. It logs a
 * warning with the exception appended, so the exception never leaves onNext. Stream errors are
 * printed and completion is ignored.
 */
package com.dalveren.react_lib.core;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusSubscriber<T> extends DisposableObserver<T> {

  public static final String DECODED_STRING = NativeCipher.applyKey("240E3502042602140515041E151207", "vvwwwuwvv");

  public abstract void onEvent(T t);

  @Override
  public void onNext(T t) {
    try {
      onEvent(t);
    } catch (Exception e) {
      AdapterCore.getLogger().w("RxBusSubscriber", NativeCipher.applyKey("320D151005031F18184D", "wuvuuwvwv") + e);
    }
  }

  @Override
  public void onError(Throwable e) {
    e.printStackTrace();
  }

  @Override
  public void onComplete() {

  }
}
