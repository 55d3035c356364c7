/*
 * ReviewManager whose tasks are already complete when returned. Requesting a flow builds and
 * remembers a ReviewInfo, and launching succeeds only for that same instance.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;

public class InAppReviewManager implements ReviewManager {

  public final Context context;
  public ReviewInfo reviewInfo;

  @Override
  @NonNull
  public Task<ReviewInfo> requestReviewFlow() {
    // Each call replaces the remembered info, so any older ReviewInfo is rejected afterwards by
    // launchReviewFlow. The broadcast PendingIntent wraps an empty Intent and is immutable on API
    // 23 and above.
    reviewInfo = ReviewInfo.ˎ(
        PendingIntent.getBroadcast(context, 0, new Intent(), Build.VERSION.SDK_INT >= 23
            ? PendingIntent.FLAG_IMMUTABLE : 0), false);

    return Tasks.forResult(reviewInfo);
  }

  // Only the review info handed out by requestReviewFlow is accepted.
  @Override
  @NonNull
  public Task<Void> launchReviewFlow(@NonNull Activity activity,
      @NonNull ReviewInfo reviewInfo) {
    if (reviewInfo != this.reviewInfo) {
      // Any other instance, compared by reference, fails with error code -2.
      return Tasks.forException(new ReviewException(-2));
    }
    return Tasks.forResult(null);
  }

  public InAppReviewManager(Context context) {
    this.context = context;
  }
}
