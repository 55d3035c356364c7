/*
 * Forwards log messages to the RiskTokenManager singleton's spsLog, using the numeric
 * android.util.Log priorities: 2 verbose, 3 debug, 5 warn, 6 error and 7 assert. The Throwable
 * variants first turn the stack trace into a string, and they swallow any failure of logging
 * itself.
 */
package com.dalveren.shpssdk.deviceinfo;

import android.util.Log;

import com.dalveren.shpssdk.codec.XorHexCodec;

public class ErrorReporter {
   public static void logError(String msg) {
      RiskTokenManager.getInstance().spsLog(6, msg);
   }

   public static void logDebug(String msg) {
      RiskTokenManager.getInstance().spsLog(3, msg);
   }

   public static void logVerbose(String msg) {
      RiskTokenManager.getInstance().spsLog(2, msg);
   }

   /**
    * Wrapped in try/catch so that a failure while reporting never escapes into the caller's own
    * error handling.
    */
   public static void logErrorThrowable(Throwable e) {
      try {
         logError(Log.getStackTraceString(e));
      } catch (Throwable e1) {
         e1.printStackTrace();
      }

   }

   public static void logWarning(String msg) {
      RiskTokenManager.getInstance().spsLog(5, msg);
   }

   public static void logWarningThrowable(Throwable e) {
      try {
         logWarning(Log.getStackTraceString(e));
      } catch (Throwable e1) {
         e1.printStackTrace();
      }

   }

   public static void logAssert() {
      RiskTokenManager.getInstance().spsLog(7, XorHexCodec.decodeXor("41", "vuuvuwvvv"));
   }
}
