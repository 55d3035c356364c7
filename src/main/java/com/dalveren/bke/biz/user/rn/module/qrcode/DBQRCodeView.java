/*
 * Custom view for the QR scanning screen. It inflates QrcodeViewBinding, wires click and press
 * listeners, and creates a DBQRCodeHelper that does the scanning, permission and album work. While
 * attached it observes the host Lifecycle: resume checks the permission and starts scanning, and
 * pause stops it. Attach and detach also register it in DBQRCodeViewHolder, and detach tears down
 * the scan object. Clicks go through ClickDebouncer into an id switch. Results and navigation
 * leave through an optional QRCodeCallback, and stopSinceCameraFail sets a flag that blocks later
 * sessions.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalveren.bke.lib.commonui.arraytextview.DBBaseView;
import com.dalveren.bke.biz.user.user_extra.R;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DisplayUtils;
import com.dalveren.react_lib.core.EnvUtils;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.QrcodeViewBinding;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.ActivityUtil;

/**
 * desc : 二维码扫描界面View
 */
public class DBQRCodeView extends DBBaseView implements SeabankClickListener, LifecycleObserver {

    public static final String TAG = NativeCipher.applyKey("3135272436181310231C1201", "uwvvuwwuu");

    ////////////////////////////////UI成员区域////////////////////////////////////////
    private QrcodeViewBinding binding;
    ////////////////////////////////数据成员区域////////////////////////////////////////
    private long interval = 1000;
    /**
     * Holds the elapsedRealtime of the last accepted back click. With interval set to 1000 ms, if
     * a click is accepted at 5000, a click at 5800 is ignored (800 is not greater than 1000) and
     * one at 6001 is accepted.
     */
    private long lastClickTime = 0;

    //////////////////////////////功能区域////////////////////////////////////////////
    @NonNull
    private final DBQRCodeHelper mHelper;
    /**
     * Null until setCallback is called. Every callback call below checks for null first, so events
     * before that point are dropped.
     */
    @Nullable
    private QRCodeCallback mCallback;
    /**
     * Set only by stopSinceCameraFail and never reset here. It blocks startSession only;
     * onHostResume still calls startScan.
     */
    private boolean isNotWork = false;
    @Nullable
    private IDBQRCodeView dbQRCodeViewImpl;
    /**
     * The lifecycle of the activity found from the context, or else of the context itself if it is
     * a LifecycleOwner. When it is null, pause and resume never reach this view, so scanning is
     * not started or stopped automatically.
     */
    @Nullable
    private Lifecycle mLifecycle;

    public DBQRCodeView(@NonNull Context context) {
        this(context, null);
    }

    public DBQRCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        dbQRCodeViewImpl = ServiceLocator2.getInstance().getService(IDBQRCodeView.class);
        dbQRCodeViewImpl.initView(this);
        //addObserver
        Activity activity = ActivityUtil.getActivity(context);
        LifecycleOwner lifecycleOwner;
        if (activity instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) activity;
        } else {
            lifecycleOwner = null;
            AdapterCore.getLogHandler().e(NativeCipher.applyKey("3234242734191210201F1302", "vvuuwvvuv"), NativeCipher.applyKey("1616011C011C010E551E06551B1801553B1C1110160C14191038021910074F57", "wuuuwuuwu") + activity);
        }
        // Falls back to the raw context only when no activity-level owner was found.
        if (null == lifecycleOwner && context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }

        if (null != lifecycleOwner) {
            mLifecycle = lifecycleOwner.getLifecycle();
        } else {
            AdapterCore.getLogHandler().e(NativeCipher.applyKey("3135242436181113211C1202", "uwuvuwuvw"), NativeCipher.applyKey("1A1C1313160C141A1039021B1307551E05551800191A", "vuuvuuwvu"));
        }

        // The layout is added before the helper is created, because the helper's init finds views
        // by id inside this view.
        binding = QrcodeViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        setAllowRequestLayoutHack(true);
        mHelper = new DBQRCodeHelper(this);
        //方法获取需要监听的id
        findViewById(R.id.iv_qrcode_scan_view_back).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_my_qr).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_flash).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_album).setOnClickListener(this);
        // The description view gets its listener only in setClickableDesc, so its branch in the
        // click switch is dead until then.
        findViewById(R.id.ll_access_camera).setOnClickListener(this);
        binding.ivQrcodeScanViewMenu.setOnClickListener(this);
        binding.llShowMyQr.setOnClickListener(this);

        // Press feedback is added to the three action buttons and the show-my-QR row, but not to
        // the back or menu icons.
        findViewById(R.id.rl_qrcode_view_my_qr).setOnTouchListener(new PressTouchListener());
        findViewById(R.id.rl_qrcode_view_flash).setOnTouchListener(new PressTouchListener());
        findViewById(R.id.rl_qrcode_view_album).setOnTouchListener(new PressTouchListener());
        findViewById(R.id.ll_show_my_qr).setOnTouchListener(new PressTouchListener());
        //UI动态刷新
        if (dbQRCodeViewImpl != null) {
            // UI setup and the tracking event run after all listeners are attached, so the
            // implementation can change views that are already wired.
            dbQRCodeViewImpl.initUi(binding);
            dbQRCodeViewImpl.trackingQRCodeEvent(NativeCipher.applyKey("07041F0628001C1301", "vvvuwvuvv"));
        }
    }

    @NonNull
    public QrcodeViewBinding getViewBinding() {
        return binding;
    }

    @Override
    public void onClick(View v) {
        // Only forwards the click, with this view as the listener. The per-id handling is in the
        // id switch below.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onAttachedToWindow() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "onAttachedToWindow");
        super.onAttachedToWindow();
        if (mLifecycle != null) {
            mLifecycle.addObserver(this);
        }
        DBQRCodeViewHolder.get().setView(this);
    }

    @Override
    public void onDetachedFromWindow() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "onDetachedFromWindow");
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        // The holder is cleared on detach only if this view is still the registered one.
        if (DBQRCodeViewHolder.get().getView() == this) {
            DBQRCodeViewHolder.get().setView(null);
        }
        super.onDetachedFromWindow();
        // Teardown runs after super, and the scan is stopped before the scan object is destroyed.
        mHelper.stopScan();
        mHelper.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onHostPause() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "onHostPause");
        mHelper.stopScan();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onHostResume() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "onHostResume");
        // The permission is read before startScan, which may fire the one-time request, so the
        // message reflects the state before any dialog. A later grant hides it through the
        // helper's callback.
        boolean b = mHelper.hasCameraPermission(getContext());
        mHelper.startScan();
        if (b) {
            showCameraPermissionFailedMessage(false);
        } else {
            showCameraPermissionFailedMessage(true);
        }
    }

    public void onOpenCameraError() {
        //打开失败
        if (dbQRCodeViewImpl != null) {
            dbQRCodeViewImpl.onOpenCameraError(this);
        }
    }

    public void onScanSuccess(String result, int type) {
        // The third argument is true only for a non-null, non-empty result: "" and null both give
        // false.
        if (mCallback != null)
            mCallback.onNext(this, result, !TextUtils.isEmpty(result), type);
    }

    @Override
    public void onSeabankClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_qrcode_scan_view_back) {
            // Only the back button is debounced by time. A click inside the interval, or one made
            // while no callback is set, does not move lastClickTime.
            long nowTime = SystemClock.elapsedRealtime();
            if (mCallback != null && nowTime - lastClickTime > interval) {
                mCallback.onBack(this);
                lastClickTime = nowTime;
            }
        } else if (id == R.id.rl_qrcode_view_my_qr) {
            if (mCallback != null) {
                //切换到myQr codeView
                mCallback.onTransform(this);
            }
        } else if (id == R.id.rl_qrcode_view_flash) {
            mHelper.clickFlashSwitch();
        } else if (id == R.id.rl_qrcode_view_album) {
            mHelper.jumpToAlbum();
        } else if (id == R.id.ll_access_camera) {
            mHelper.gotoSettingView();
        } else if (id == R.id.rl_qrcode_scan_view_desc) {
            //点击描述
            if (mCallback != null) {
                mCallback.onClickDesc(this);
            }
        } else if (id == R.id.iv_qrcode_scan_view_menu) {
            if (mCallback != null)
                mCallback.onClickMenu(this);
        } else if (id == R.id.ll_show_my_qr) {
            if (mCallback != null)
                mCallback.onClickShowMyQR(this);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "onHostDestroy");
    }

    /////////////////////////////功能函数区////////////////////////////////////////////

    /**
     * 设置回调
     */
    public void setCallback(QRCodeCallback qRCodeCallback) {
        this.mCallback = qRCodeCallback;
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        binding.tvQrcodeScanViewTitle.setText(title);
    }

    public void startLoading() {
        mHelper.startLoading();
    }

    public void startSession() {
        // After a camera failure, sessions stay blocked for the life of this view.
        if (isNotWork) {
            AdapterCore.getLogHandler().w("DBQRCodeView", "startSession is nor work");
            return;
        }
        mHelper.startSession();
    }

    public void stopSession() {
        mHelper.stopSession();
    }

    public void stopLoading() {
        // Loading UI can restore the system bars, so they are hidden again after it closes.
        mHelper.stopLoading();
        mHelper.initImmersionBar();
    }

    /**
     * 设置可点击描述
     */
    public void setClickableDesc(String desc) {
        // Wraps desc between two NativeCipher-produced strings, parses the result as HTML, hides
        // the icon, adds 5 dp padding and starts listening for taps on the description area.
        String htmlStr = NativeCipher.applyKey("4B034B", "wvuuuuvvv") + desc + NativeCipher.applyKey("4A580348", "vwvvwvuvu");
        binding.tvQrcodeScanViewDesc.setText(Html.fromHtml(htmlStr));
        binding.ivQrcodeScanViewIcon.setVisibility(View.GONE);
        int padding = DisplayUtils.dpToPx(getContext(), 5);
        binding.rlQrcodeScanViewDesc.setPadding(padding, padding, padding, padding);
        binding.rlQrcodeScanViewDesc.setOnClickListener(this);
    }

    /**
     * 显示相机权限提示
     */
    public void showCameraPermissionFailedMessage(boolean toShow) {
        // The view is looked up on every call instead of being cached. It is the include the
        // helper toggles on permission results.
        View access_camera = findViewById(R.id.include_qrcode_camera_permission_failed);
        if (toShow) {
            access_camera.setVisibility(View.VISIBLE);
        } else {
            access_camera.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示“show my QR”
     */
    public void showMyQRCode(boolean toShow) {
        if (toShow) {
            binding.llShowMyQr.setVisibility(View.VISIBLE);
        } else {
            binding.llShowMyQr.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示“Bubble”
     */
    public void showQRBubble(boolean toShow) {
        // Showing the bubble also shows the show-my-QR row. Hiding it hides only the label and
        // leaves that row as it was. The label image varies with whether the app language equals a
        // NativeCipher-produced code.
        if (toShow) {
            binding.llShowMyQr.setVisibility(View.VISIBLE);
            binding.qrNewLabel.setVisibility(View.VISIBLE);
            binding.qrNewLabel.bringToFront();
            String language = EnvUtils.getLanguageCode(AppProxy.getInstance().getApplication());
            if (NativeCipher.applyKey("1E11", "wuuwuwvwu").equals(language)) {
                binding.qrNewLabel.setImageResource(R.mipmap.bke_qrcode_new_label_id);
            } else {
                binding.qrNewLabel.setImageResource(R.mipmap.bke_qrcode_new_label);
            }
        } else {
            binding.qrNewLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 相机打开失败
     */
    public void stopSinceCameraFail() {
        AdapterCore.getLogHandler().d("DBQRCodeView", "stopSinceCameraFail");
        // The flag is set before teardown, so a startSession arriving afterwards is refused.
        isNotWork = true;
        if (mHelper != null) {
            mHelper.stopScan();
            mHelper.onDestroy();
        }
    }
}
