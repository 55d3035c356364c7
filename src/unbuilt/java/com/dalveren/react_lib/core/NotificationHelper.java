package com.dalveren.react_lib.core;

import android.app.Notification;

/**
 * Final holder of static methods. Neither method reads its arguments or returns a value.
 */
public final class NotificationHelper {

  public static void postNotification(com.google.android.exoplayer2.ui.d.g
      notificationCompat, int notificationId, Notification notification, boolean isOnGoing) {
  }

  public static void cancelNotification(com.google.android.exoplayer2.ui.d.g notificationCompat,
      int notificationId, boolean isOnGoing) {
  }

}
