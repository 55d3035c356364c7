/*
 * Hosts an HMS scan-kit RemoteView camera preview with a ScanBoxView overlay inside one inflated
 * layout, and passes decoded results and error codes to listeners. The constructors build nothing.
 * initWithOption must run first to set the activity and option bundle and build the views. Until
 * then every lifecycle method and getLightStatus does nothing, because the views are null. The
 * host then forwards its activity's onCreate, onStart, onResume, onPause, onStop and onDestroy to
 * the matching methods here. These pass the calls on to the RemoteView and start or stop the
 * overlay animation.
 */
package com.dalveren.bke.lib.qrcodeplus.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.hmsscankit.OnErrorCallback;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.bke.lib.qrcodeplus.R;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanErrorListener;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppManager;

public class ScanView extends FrameLayout {

    private static final String TAG = "ScanView";
    private FrameLayout mFrameLayout;
    private Activity mActivity;
    private RemoteView mRemoteView;
    private Bundle mBundle = new Bundle();
    private FrameLayout mRemoteViewFrameLayout;
    private FrameLayout mScanBoxViewFrameLayout;
    private ScanBoxView mScanBoxView;
    private ScanListener mScanListener;
    private ScanErrorListener mScanErrorListener;
    /**
     * Guards RemoteView.onStart so that repeated onStart calls with no onStop between them start
     * the preview once; onStop clears it.
     */
    private boolean mHasStarted = false;

    public ScanView(@NonNull Context context) {
        this(context, null);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }


    private void init(Context context) {
        AdapterCore.getLogHandler().i(TAG, "init scan");
        // Falls back to the current top activity only when initWithOption was given a null
        // activity.
        if (mActivity == null) {
            mActivity = AppManager.getInstance().getTopActivity();
        }
        mFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.bke_scanview_layout, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ScanView.this.addView(mFrameLayout, params);
        // The RemoteView is built on the activity, not on this view's context, with a null
        // bounding box; the format mask goes to the kit as it stands.
        mRemoteView = new RemoteView
                .Builder().setContext(mActivity).setBoundingBox(null).setFormat(8191).build();
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                AdapterCore.getLogHandler().i(TAG, "scan onResult :" + result.toString());
                //返回扫码结果，建议在此方法中开发者完成对扫码结果的处理
                if (mScanListener != null) {
                    // Only the first result counts. A missing, null or empty original value is
                    // reported as a failure with an empty message, not as a success.
                    if (result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                        //success
                        AdapterCore.getLogHandler().i(TAG, "scan success!");
                        mScanListener.onScanSuccess(result[0].getOriginalValue());
                    } else {
                        AdapterCore.getLogHandler().i(TAG, "scan fail!");
                        mScanListener.onScanFail("");
                    }
                } else {
                    // Results that arrive before setScanListener is called are only logged and
                    // then dropped.
                    AdapterCore.getLogHandler().e(TAG, "scanListener is null!");
                }
            }
        });
        mRemoteView.setOnErrorCallback(new OnErrorCallback() {
            @Override
            public void onError(int errorCode) {
                AdapterCore.getLogHandler().e(TAG, "scan onError: " + errorCode);
                // When no error listener is set, errors are only logged.
                if (mScanErrorListener != null){
                    mScanErrorListener.onScanError(errorCode);
                }
            }
        });
        // Uses the bundle passed to initWithOption, not the empty one the field starts with.
        mRemoteView.onCreate(mBundle);
        mRemoteViewFrameLayout = (FrameLayout) mFrameLayout.findViewById(R.id.remoteview_layout);
        // The preview and the overlay sit in two separate child frames of the inflated layout,
        // both found by id, and the overlay fills its frame.
        mRemoteViewFrameLayout.addView(mRemoteView);
        //用于设置扫码框的布局参数。
        LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mScanBoxViewFrameLayout = (FrameLayout) mFrameLayout.findViewById(R.id.scanboxview_layout);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxViewFrameLayout.addView(mScanBoxView, params1);

    }

    /**
     * 返回闪光灯开关状态
     *
     * @return boolean
     */
    public boolean getLightStatus() {
        // Reports the light as off until initWithOption has built the RemoteView.
        if (mRemoteView != null) {
            return mRemoteView.getLightStatus();
        } else {
            return false;
        }
    }

    /**
     * 管理参数和扫码视图
     *
     * @param activity 上下文activity
     */
    public void initWithOption(Activity activity, Bundle options) {
        mActivity = activity;
        mBundle = options;
        init(activity);
    }

    /**
     * 对应 {@link Activity#onCreate(Bundle)}
     * 必调用
     */
    public void onCreate() {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        AdapterCore.getLogHandler().i(TAG, "onCreate");
        // Passes the same option bundle to RemoteView.onCreate and starts the scan-box animation;
        // init has already made one onCreate call with this bundle.
        if (mRemoteView != null) {
            mRemoteView.onCreate(mBundle);
        }
        if (mScanBoxView != null) {
            mScanBoxView.startAnim();
        }
    }

    /**
     * 对应 {@link Activity#onDestroy()}
     * 必调用
     */
    public void onDestroy() {
        AdapterCore.getLogHandler().i(TAG, "onDestroy");
        if (mRemoteView != null) {
            mRemoteView.onDestroy();
        }
        if (mScanBoxView != null) {
            mScanBoxView.onDestroy();
        }
    }

    /**
     * 对应 {@link Activity#onPause()}
     * 必调用
     */
    public void onPause() {
        AdapterCore.getLogHandler().i(TAG, "onPause");
        if (mRemoteView != null) {
            mRemoteView.onPause();
        }

    }

    /**
     * 对应 {@link Activity#onResume()}
     * 必调用
     */
    public void onResume() {
        AdapterCore.getLogHandler().i(TAG, "onResume");
        if (mRemoteView != null) {
            mRemoteView.onResume();
        }
    }

    /**
     * 对应 {@link Activity#onStart()}
     * 必调用
     */
    public void onStart() {
        AdapterCore.getLogHandler().i(TAG, "onStart");
        if (mRemoteView != null) {
            if (!mHasStarted) {
                mRemoteView.onStart();
                mHasStarted = true;
            }
        }
    }

    /**
     * 对应 {@link Activity#onStop()}
     * 必调用
     */
    public void onStop() {
        AdapterCore.getLogHandler().i(TAG, "onStop");
        if (mRemoteView != null) {
            mRemoteView.onStop();
            mHasStarted = false;
        }
        if (mScanBoxView != null) {
            mScanBoxView.stopAnim();
            // The light is checked only when the overlay exists, and init creates the overlay
            // together with the RemoteView; if the light is on, switchLight toggles it off when
            // scanning stops.
            if (getLightStatus()) {
                switchLight();
            }
        }
    }

    /**
     * 切换闪光灯状态
     *
     * @return boolean 返回切换开关后的状态，true打开状态， false关闭状态
     */
    public boolean switchLight() {
        // Returns false without toggling anything when no RemoteView exists; otherwise returns the
        // state the kit reports after the toggle.
        boolean isLightOn = false;
        if (mRemoteView != null) {
            isLightOn = mRemoteView.switchLight();
        }
        return isLightOn;
    }

    /**
     * Exposes the kit view itself so callers can configure it beyond what this class wraps; it is
     * null before initWithOption.
     */
    public RemoteView getRemoteView() {
        return mRemoteView;
    }

    public ScanBoxView getScanBox() {
        return mScanBoxView;
    }

    public void setScanErrorListener(ScanErrorListener scanErrorListener) {
        this.mScanErrorListener = scanErrorListener;
    }

    public void setScanListener(ScanListener scanListener) {
        this.mScanListener = scanListener;
    }
}
