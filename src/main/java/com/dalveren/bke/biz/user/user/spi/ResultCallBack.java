/*
 * Callback for an asynchronous result, with one success path, two failure paths that carry a code
 * and message, and one path for network errors.
 */
package com.dalveren.bke.biz.user.user.spi;

import java.io.Serializable;

public interface ResultCallBack<T> extends Serializable {

     void onSuccess(T data);

     void onFail(String errorCode, String errorMessage);

     void onSpecialFail(String errorCode, String errorMessage);

     void onNetError(Throwable throwable);

     /**
      * Returns false unless an implementation overrides it.
      */
     default boolean intercept(String errorCode, String msg) {
          return false;
     }

}
