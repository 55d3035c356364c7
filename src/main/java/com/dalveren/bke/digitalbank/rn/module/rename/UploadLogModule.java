/*
 * Re-exposes the logger base module's log and logUpload to JavaScript by delegating to super, and
 * overrides userUploadLog. userUploadLog registers a callback with LiveLogManager under a fixed
 * scene, then asks the log handler to log the last 24 hours. The promise resolves once the
 * callback reports success or failure.
 */
package com.dalveren.bke.digitalbank.rn.module.rename;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.compactmodule.rn.rename.ReactNativeLoggerModule;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.Logger13;
import com.dalveren.sz.loguploader.LiveLogManager;

public class UploadLogModule extends ReactNativeLoggerModule {
  public UploadLogModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }
  /**
   * Scene key under which userUploadLog registers its callback with LiveLogManager.
   */
  public final static String scene = StringDecoder.applyKey("16181204181C122A020413042902051A1A1613291A1910","wvvvwuvuw");
  private String handleReturnData(boolean result){
    // Puts the result between two fixed strings, so the promise value is prefix + "true" + suffix
    // or prefix + "false" + suffix.
    return StringDecoder.applyKey("0D57541E0422071A19171325021414120505544D","vwvwwwwvv") + result + StringDecoder.applyKey("08","uuwuvwwuw");
  }
  @Override
  @ReactMethod
  public void log(String log){
    super.log(log);
  }

  @Override
  @ReactMethod
  public void userUploadLog(final Promise promise){
    Logger13.TaskCallback taskCallback = new Logger13.TaskCallback(){
      @Override
      public void start(String s) {

      }

      @Override
      public void success(String s) {
        promise.resolve(handleReturnData(true));
      }

      @Override
      public void failed(String s) {
        // A failure still resolves rather than rejects, so JavaScript has to tell the outcomes
        // apart by the flag inside the string.
        promise.resolve(handleReturnData(false));
      }
    };
    // The callback is registered before the logDuration request is issued.
    LiveLogManager.registerCallback(scene,taskCallback);
    long currentTime = System.currentTimeMillis();
    // The window starts 1000 × 60 × 60 × 24 = 86,400,000 ms, one day, before the current time and
    // ends at it.
    AdapterCore.getLogHandler().logDuration("android_user_upload_log",currentTime - 1000L * 60L * 60L * 24L ,currentTime);
  }
  @Override
  @ReactMethod
  public void logUpload(String log,Promise promise){
    super.logUpload(log,promise);
  }
}
