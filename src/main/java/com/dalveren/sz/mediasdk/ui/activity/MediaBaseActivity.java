package com.dalveren.sz.mediasdk.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dalveren.react_lib.core.BaseActivity;
import com.dalveren.react_lib.core.ClosePageEvent;
import com.dalveren.react_lib.core.EventBus;

/**
 * Base of the SDK's trimmer and effect screens: while it lives it hears the close event that
 * SSZMediaManager.closePageAfterJobFinished posts for a finished job.
 */
public abstract class MediaBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getInstance().subscribe(this, ClosePageEvent.class, this::OnMediaActivityFinishMsg);
    }

    @Override
    protected void onDestroy() {
        EventBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /** The page's name for tracking; null when it has none. */
    public String getPageName() {
        return null;
    }

    /** A screen closes itself when the event is for its job. */
    public void OnMediaActivityFinishMsg(ClosePageEvent event) {
    }
}
