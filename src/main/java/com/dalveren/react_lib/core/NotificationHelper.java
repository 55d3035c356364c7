/*
 * Both static helpers have empty bodies, so calling them posts or cancels nothing and never
 * touches the listener argument.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import android.app.Notification;

public final class NotificationHelper {

  public static void postNotification(PlayerNotificationManager.NotificationListener
      notificationCompat, int notificationId, Notification notification, boolean isOnGoing) {
  }

  public static void cancelNotification(PlayerNotificationManager.NotificationListener notificationCompat,
      int notificationId, boolean isOnGoing) {
  }

}
