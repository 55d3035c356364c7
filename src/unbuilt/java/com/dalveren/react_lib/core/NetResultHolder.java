/*
 * Lazily created, process-wide holder for one result and error pair. setResult throws a
 * RuntimeException on a null result and leaves the earlier pair unchanged; the getters return the
 * latest pair stored.
 */
package com.dalveren.react_lib.core;

public class NetResultHolder<T, K extends ErrorHandler2> implements ResultSink<T, K> {

  volatile public static NetResultHolder instance;
  public T data;
  public K error;


  public static NetResultHolder getInstance() {
    if (instance == null) {
      synchronized (NetResultHolder.class) {
        if (instance == null) {
          instance = new NetResultHolder();
        }
      }
    }
    return instance;
  }


  @Override
  public void setResult(T net, K err) {
    if (net != null) {
      // The error is stored with any non-null result, including a null error.
      error = err;
      data = net;
    } else {
      throw new RuntimeException("net client is null error !");
    }
  }

  @Override
  public K getError() {
    return error;
  }

  @Override
  public T getResult() {
    return data;
  }


}
