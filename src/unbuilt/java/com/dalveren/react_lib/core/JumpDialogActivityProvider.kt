package com.dalveren.react_lib.core

import android.app.Activity
import com.dalveren.livechat.impl.CustomProxyActivityDialog

/**
 * Activity provider implementation for dialog jumps.
 */
class JumpDialogActivityProvider : ActivityProvider {
  /**
   * Always returns the shared CustomProxyActivityDialog instance.
   */
  override fun getActivity(): Activity = CustomProxyActivityDialog.getInstance()
  override fun canHandle(activity: Activity): Boolean = 
    CustomProxyActivityDialog.getInstance().isSameActivity(activity)

  /**
   * Type and jump key are fixed for every instance.
   */
  override fun getType(): Int = 2
  override fun getJumpKey(): String = "KEY_JUMP_DES"
}
