/*
 * Static entry points that take an Activity plus media or bottom-bar data, a visit type, time
 * bounds and source tags. Every method body is empty, so each call returns at once and starts
 * nothing.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

public class MediaEditNavigator {
    public static void startEditor(Activity activity, MediaEditBottomBarEntity editBottomBarEntity, int visitType, String from, String subSource) {
    }

    public static void startEditorWithFlag(Activity activity, MediaEditBottomBarEntity editBottomBarEntity, int visitType, long minTimeMs, long maxTimeMs, String from, boolean isAlbum) {
    }

    public static void startMediaTrim(Activity activity, SSZLocalMedia localMedia, int requestCode, long minTimeMs, long maxTimeMs, String from) {
    }
}
