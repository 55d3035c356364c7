/*
 * Implements AnalyticsLogger3 by forwarding each call to another service and keeping no state of
 * its own. logEvent goes to the handler from AdapterCore.getEventReportHandler(). setUserProperty
 * goes to the ApmManager singleton. Every other method passes its string to one method of the
 * ApmEventTrackerManager singleton, and that target is chosen by the code, not by the method name.
 */
package com.dalveren.react_lib.core;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class AnalyticsLogger2 implements AnalyticsLogger3 {

  @Override
  public void logEvent(@Nullable String eventName, Bundle params) {
    AdapterCore.getEventReportHandler().logEvent(eventName, params);
  }

  @Override
  public void logAction(@Nullable String blk) {
    // The string passed to logAction reaches endFragment unchanged, so a null name is passed
    // through as null.
    ApmEventTrackerManager.getInstance().endFragment(blk);
  }

  @Override
  public void logError(@Nullable String blk) {
    ApmEventTrackerManager.getInstance().finishRnPage(blk);
  }

  @Override
  public void logClick(@Nullable String blk) {
    ApmEventTrackerManager.getInstance().pushRnPage(blk);
  }

  @Override
  public void logImpression(@Nullable String blk) {
    ApmEventTrackerManager.getInstance().finishShowActivity(blk);
  }

  @Override
  public void logStart(@Nullable String blk) {
    ApmEventTrackerManager.getInstance().startFragment(blk);
  }

  @Override
  public void logEnd(@Nullable String blk) {
    ApmEventTrackerManager.getInstance().startActivity(blk);
  }

  @Override
  public void setUserProperty(String userPropertyName, String userPropertyValue) {
    // The property name and value go to setReturnCode in that order.
    ApmManager.getInstance().setReturnCode(userPropertyName, userPropertyValue);
  }
}
