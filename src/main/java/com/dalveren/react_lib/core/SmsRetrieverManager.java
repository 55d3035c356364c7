/*
 * Process-wide singleton around the Play services SMS Retriever. startListening registers one
 * broadcast receiver on the AppProxy context, guarded by the registered flag, and then starts a
 * retriever task. Incoming SMS text goes through extractOtp to the caller's SmsCallback, and
 * failures to start the task also reach that callback. stopListening unregisters the receiver and
 * drops it, so the next startListening builds a fresh one around the new callback.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsRetrieverManager {

  /**
   * The two values are chosen between only by getEnvValue, according to AppProxy's debug mode.
   */
  public static final String DEBUG_VALUE = "J8UMvKHUOOQ";
  public static final String RELEASE_VALUE = "OSJfHtqIIha";
  public static final String SMS_RETRIEVER_TAG = "SmsRetrieverManager";

  /**
   * Shared state: receiver is the object handed to registerReceiver, and registered stays true
   * from a completed registration until stopListening.
   */
  public SmsBroadcastReceiver receiver = null;
  public boolean registered = false;

  public SmsRetrieverManager() {}

  /**
   * Holder-class initialization creates INSTANCE on first use, and getInstance returns that same
   * object each time.
   */
  public static final SmsRetrieverManager getInstance() {
    return SingletonHolder.getInstance();
  }

  public static class SingletonHolder {
    public static final SmsRetrieverManager INSTANCE = new SmsRetrieverManager();

    public static SmsRetrieverManager getInstance() {
      return INSTANCE;
    }
  }

  public interface SmsCallback {

    void onTimeout();

    void onFailure();

    void onOtpReceived(String otp);
  }

  public String getEnvValue() {
    return AppProxy.getInstance().isDebugMode() ? DEBUG_VALUE : RELEASE_VALUE;
  }

  public void startListening(@NonNull final Context context, final SmsCallback callback) {
    // When a receiver is already registered, the new callback is not attached to it; incoming SMS
    // still go to the earlier callback, and only the task failure below uses this one.
    if (!registered) {
      this.registerReceiver(
          new SmsBroadcastReceiver.SmsCallback() {
            @Override
            public void onTimeout() {
              if (callback != null) {
                callback.onTimeout();
              }
            }

            @Override
            public void onSmsReceived(String sms) {
              // The extracted code can be an empty string, and it is still passed on to
              // onOtpReceived.
              String otp = extractOtp(sms);
              if (callback != null) {
                callback.onOtpReceived(otp);
              }
            }

            @Override
            public void onFailure() {
              if (callback != null) {
                callback.onFailure();
              }
            }
          });
    }

    // The retriever task is started on every call, whether or not a receiver was registered just
    // now.
    Task<Void> task = SmsRetriever.getClient(context).startSmsRetriever();
    task.addOnSuccessListener(
            new OnSuccessListener<Void>() {
              @Override
              public void onSuccess(Void aVoid) {
                // Successfully started retriever
                AdapterCore.getLogHandler().d(SMS_RETRIEVER_TAG, "retriever sms success");
              }
            });

    task.addOnFailureListener(
            new OnFailureListener() {
              @Override
              public void onFailure(@NonNull Exception e) {
                // Failed to start retriever
                AdapterCore.getLogHandler().d(SMS_RETRIEVER_TAG, "retriever sms failure", e);
                if (callback != null) {
                  callback.onFailure();
                }
              }
            });
  }

  public void stopListening() {
    if (registered) {
      // Unregisters on the same AppProxy context that registerReceiver used.
      AppProxy.getInstance().getContext().unregisterReceiver(receiver);
      registered = false;
    }
    if (receiver != null) {
      receiver = null;
    }
  }

  // 注册短信广播接收器
  public void registerReceiver(final SmsBroadcastReceiver.SmsCallback listener) {
    // The early return leaves the existing receiver in place, so the listener given here is
    // ignored.
    if (registered) {
      AdapterCore.getLogHandler().d(SMS_RETRIEVER_TAG, "SmsBroadcastReceiver has been registered already");
      return;
    }

    // A leftover receiver keeps its original listener; stopListening nulls it so that a later
    // registration wraps the new one.
    if (receiver == null) {
      receiver = new SmsBroadcastReceiver(listener);
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);

    // From API 33 an export flag must be given; the receiver is exported because the broadcast
    // comes from Play services, and SEND_PERMISSION limits senders to apps holding that
    // permission.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      AppProxy.getInstance()
          .getContext()
          .registerReceiver(
              receiver,
              filter,
              SmsRetriever.SEND_PERMISSION,
              null,
              Context.RECEIVER_EXPORTED);

    } else {
      AppProxy.getInstance()
          .getContext()
          .registerReceiver(
              receiver,
              filter,
              SmsRetriever.SEND_PERMISSION,
              null
              );
    }
    // Set only after registration returns, so an exception from registerReceiver leaves it false.
    registered = true;
  }

  public final String extractOtp(String content) {
    String otp = "";
    if (!TextUtils.isEmpty(content)) {
      // Each match is a whole run of six or more digits, so in "code 1234567 or 654321" the
      // seven-digit run is skipped and "654321" is returned.
      Pattern pattern = Pattern.compile("\\d{6,}");
      Matcher matcher = pattern.matcher(content);
      // 取第一个恰好 6 位的数字串，没有则为空
      while (matcher.find()) {
        String candidate = matcher.group();
        if (candidate.length() == 6) {
          otp = candidate;
          break;
        }
      }
    }
    // Logs only whether a code was found, never the code itself.
    AdapterCore.getLogHandler().d(SMS_RETRIEVER_TAG, "sms received, otp found:" + !TextUtils.isEmpty(otp));
    return otp;
  }

}
