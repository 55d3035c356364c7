/*
 * Static hooks around a portal activity's lifecycle, clicks, page naming and back presses, each
 * taking the IPortalActivity as an unused first argument. Every hook here is inert: the lifecycle
 * methods do nothing, handleClick and interceptBackPress return false, and getPageName returns an
 * empty string. Callers therefore get the same result whatever activity, view, binding or
 * parameters they pass.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.ui.IPortalActivity;
import com.dalveren.bke.lib.commonui.BaseActivity;

public final class PortalActivityHooks {

  public static void onActivityCreate(IPortalActivity __,
                                      Activity activity,
                                      Bundle savedInstanceState) {}

  public static void onActivityStart(IPortalActivity __,
                                     Activity activity) {}

  public static void onActivityResume(IPortalActivity __,
                                      Activity activity) {}

  /**
   * Reports the click as not handled and leaves the view and its title untouched.
   */
  public static boolean handleClick(IPortalActivity __,
                                    BaseActivity activity,
                                    String docUrl,
                                    View view,
                                    TextView titleView) {
      return false;
  }
  
  public static String getPageName(IPortalActivity __) {
        return "";
    }

  public static boolean interceptBackPress(IPortalActivity __,
                                           Activity activity,
                                           ViewDataBinding binding,
                                           ViewModel vm,
                                           LoginParams params) {
    return false;
  }
}
