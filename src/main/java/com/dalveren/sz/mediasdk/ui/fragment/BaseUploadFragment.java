/*
 * Runs the subclass's loadContent when the fragment has been created and marked visible, then
 * blocks further loads for 500 ms. scheduleLoad sets loadPending and queues MSG_LOAD.
 * UploadHandler clears the flag when that message arrives.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.react_lib.core.NativeEventSinkFactory;
import com.dalveren.react_lib.core.NativeEventSink;

public abstract class BaseUploadFragment extends Fragment {
    public static final int MSG_LOAD = 123;
    public NativeEventSink uploadManager;
    public UploadHandler uploadHandler;
    public boolean needLoad = true;
    public boolean userVisible;


    public class UploadHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_LOAD) {
                // Clearing the flag ends the 500 ms window, so a later resume or visibility change
                // can load again.
                loadPending = false;
            }
        }
    }

    public boolean loadPending = false;

    public abstract void loadContent();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this,"onCreate");
        super.onCreate(savedInstanceState);
        uploadHandler = new UploadHandler();
        // scheduleLoad treats a non-null uploadManager as the sign that onCreate has run.
        uploadManager = NativeEventSinkFactory.create(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued MSG_LOAD, so loadPending is not changed after the fragment is destroyed.
        uploadHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        scheduleLoad();
    }

    /**
     * Called from both onResume and setUserVisibleHint. A visibility hint that arrives before
     * onCreate loads nothing; the load then runs on resume.
     */
    public final void scheduleLoad() {
        // For example, a visibility hint and an onResume arriving 100 ms apart load only once,
        // because the second finds loadPending still true.
        if (!loadPending && userVisible && uploadManager != null) {
            if (uploadHandler == null) {
                uploadHandler = new UploadHandler();
            }
            loadContent();
            needLoad = false;
            loadPending = true;
            uploadHandler.sendEmptyMessageDelayed(MSG_LOAD, 500);
        }
    }
}
