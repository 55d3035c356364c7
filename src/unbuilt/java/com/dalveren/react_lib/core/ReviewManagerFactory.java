package com.dalveren.react_lib.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class ReviewManagerFactory {

  /**
   * 创建 {@link ReviewManager} 实例。
   *
   * @param context 应用程序 context。如果你提供了 activity 的 context，内部会使用 application
   *     context。
   * @return 新的 ReviewManager 实例
   */
  @NonNull
  public static ReviewManager createReviewManager(@NonNull Context context) {
    Context appContext = context.getApplicationContext();
    if (appContext != null) {
      context = appContext;
    }

    ReviewContext reviewContext = new ReviewContext(context);
    return new com.google.android.play.core.review.b(reviewContext);
  }

}
