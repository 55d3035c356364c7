/*
 * A binder stub base for the in-app review service; asInterface turns a binder into a
 * RemoteBundleService.
 */
package com.dalveren.react_lib.core;

import android.os.IBinder;
import android.os.IInterface;

/** Base stub implementation of IInAppReviewService. */
public abstract class InAppReviewServiceStub extends InAppReviewServiceBase implements RemoteBundleService {

  protected InAppReviewServiceStub() {
    super(null);
  }

  public static RemoteBundleService asInterface(IBinder binder) {
    // A null binder gives null.
    if (binder == null) {
      return null;
    }
    // queryLocalInterface finds an object only when the binder lives in this process; otherwise a
    // proxy wraps the remote binder.
    IInterface iInterface =
        binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
    if (iInterface instanceof RemoteBundleService) {
      return (RemoteBundleService) iInterface;
    }
    return new InAppReviewServiceProxy2(binder);
  }
}
