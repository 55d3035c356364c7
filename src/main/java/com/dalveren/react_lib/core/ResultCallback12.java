/*
 * Callback for start, success (source, result), failure (message, code) and completion.
 */
package com.dalveren.react_lib.core;

public interface ResultCallback12 {
   void onStart();

   void onSuccess(String source, String result);

   void onFailure(String message, int code);

   void onComplete();
}
