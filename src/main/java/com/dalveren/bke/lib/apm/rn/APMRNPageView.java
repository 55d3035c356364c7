/*
 * A FrameLayout that only holds a loading flag, read and written with no checks or side effects.
 */
package com.dalveren.bke.lib.apm.rn;

import android.content.Context;
import android.widget.FrameLayout;

public class APMRNPageView extends FrameLayout {

    public boolean loadingStatus;

    public APMRNPageView(Context context) {
        super(context);
    }

    public boolean getLoadingStatus() {
        return loadingStatus;
    }

    public void setLoadingStatus(boolean loadingStatus) {
        this.loadingStatus = loadingStatus;
    }
}
