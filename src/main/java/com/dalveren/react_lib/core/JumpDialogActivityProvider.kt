/*
 * Supplies the single CustomProxyActivityDialog instance for dialog jumps, and shows the float
 * only over that same activity.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.livechat.impl.CustomProxyActivityDialog

/**
 * Activity provider implementation for dialog jumps.
 */
class JumpDialogActivityProvider : ActivityProvider {
  override fun getActivity(): Activity = CustomProxyActivityDialog.getInstance()
  override fun shouldShowFloat(activity: Activity): Boolean = 
    CustomProxyActivityDialog.getInstance().isSameActivity(activity)

  /**
   * Sent as the extra value 2 under the key below.
   */
  override fun getExtraValue(): Int = 2
  override fun getExtraKey(): String = "KEY_JUMP_DES"
}
