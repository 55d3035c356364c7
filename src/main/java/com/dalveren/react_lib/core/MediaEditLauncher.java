/*
 * Interface for opening a media editor from an Activity, given an activity key, a list of
 * bottom-bar entries and a tool-usage event object.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;

import com.dalveren.sz.mediasdk.external.event.SSZMediaPageToolUsageEvent;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.List;

public interface MediaEditLauncher {

    void launchEditor(Activity activity, String activityKey, List<MediaEditBottomBarEntity> bottomBarTabList, SSZMediaPageToolUsageEvent pageToolUsageEvent);
}
