/*
 * Bridges a DBQRCodeView to the dialogs, analytics events and UI callbacks that it raises on a
 * scan screen. initView keeps the view in a static soft reference that onStopSinceCameraFail reads
 * later, so initView must run first for that method to act. onOpenCameraError shows an error
 * dialog. onStopSinceCameraFail stops scanning and offers to close the screen and switch scanners.
 * traceScanTime and trackingQRCodeEvent report scan outcomes, and every UI lifecycle and click
 * override forwards to UiCallbackDispatcher.
 */
package com.dalveren.bke.digitalbank.container.user.rn.ui.qrcode;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.biz.base.R;
import com.dalveren.bke.biz.user.rn.module.qrcode.DBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IDBQRCodeView;
import com.dalveren.bke.biz.user.rn.module.qrcode.IScanView;
import com.dalveren.bke.biz.user.rn.module.qrcode.ScanTraceBean;
import com.dalveren.bke.digitalbank.container.user.util.QrCodeUtil;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.UiCallbackDispatcher;
import com.dalveren.react_lib.core.StringDecoder;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class DBQRCodeViewImpl implements IDBQRCodeView {

    public static final String TAG = StringDecoder.decode("3334262535181210231E13003E1B071A", "wvwwvwvuu");
    private static final String TRACE_NAME = StringDecoder.decode("06052A0414161B", "wwuwwwuwu");
    private static final String METRIC_SCAN_DURATION = StringDecoder.decode("0514141B2811030516021E1A1B", "vwuuwuvww");
    private static final String ATTRIBUTE_SCAN_TYPE = StringDecoder.decode("0414171828010F0610", "wwvvwuvvu");
    private static final String ATTRIBUTE_SCAN_RESULT = StringDecoder.decode("0414161B2A041305001B03", "wwwuuvvvu");
    private static final String ATTRIBUTE_SCAN_MODEL = StringDecoder.decode("0416161B291A1A11101B", "wuwuvwuuu");
    /**
     * Static, so every instance shares the view from the most recent initView call. The soft
     * reference lets the view be reclaimed, and onStopSinceCameraFail then does nothing once the
     * reference is null or cleared.
     */
    private static SoftReference<DBQRCodeView> dbqrCodeViewSoftReference;

    @Override
    public void initView(DBQRCodeView view) {
        dbqrCodeViewSoftReference = new SoftReference(view);
        // The registered IScanView is looked up only to log whether it is an OldScanViewHandler.
        // Nothing else in this method depends on the result.
        IScanView scanService = ServiceLocator2.getInstance().getService(IScanView.class);
        if (scanService instanceof  OldScanViewHandler) {
            AdapterCore.getLogHandler().i("DBQRCodeViewImpl", "use the zxing");
        } else {
            AdapterCore.getLogHandler().i("DBQRCodeViewImpl", "use the huawei");
        }
    }

    @Override
    public void onOpenCameraError(DBQRCodeView dbqrCodeView) {
        Context context = dbqrCodeView.getContext();
        // A React Native view's context is a ThemedReactContext rather than an Activity, so it is
        // replaced by the current Activity, which can be null and then fails the check below.
        if (context instanceof ThemedReactContext) {
            context = ((ThemedReactContext) context).getCurrentActivity();
        }
        // No dialog is shown unless the view's context is, or resolves to, an Activity.
        if (context instanceof Activity) {
            new CommonDialog.Builder(context)
                    .setHasTitle(false)
                    .setMsgId(id.co.zennevik.digitalbank.R.string.bke_popup_desc_qris_camera_error)
                    .setPositiveId(R.string.bke_btn_ok)
                    .build().show();
        }
    }

    @Override
    public void onStopSinceCameraFail() {
        // The reference is read twice, so a collection between the check and the read could still
        // yield null. The view is captured in a local so that the dialog callback keeps it
        // reachable.
        if (dbqrCodeViewSoftReference != null && dbqrCodeViewSoftReference.get() != null) {
            DBQRCodeView dbqrCodeView = dbqrCodeViewSoftReference.get();
            // Scanning is stopped before the dialog appears, and stopped again when the user
            // confirms.
            dbqrCodeView.stopSinceCameraFail();
            // Unlike onOpenCameraError, the dialog is built on the view's context as it is,
            // without first resolving an Activity.
            CommonDialog commonDialog = new CommonDialog.Builder(dbqrCodeView.getContext())
                    .setHasTitle(false)
                    .setMsgId(id.co.zennevik.digitalbank.R.string.bke_tips_qrcode_open_camera_failed)
                    .setPositiveId(R.string.bke_btn_ok)
                    .build();
            commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    dbqrCodeView.stopSinceCameraFail();
                    // The host Activity is finished only when the context is a ThemedReactContext
                    // with a current Activity. Otherwise the screen stays open, but the scanner
                    // switch below still happens.
                    Context context = dbqrCodeView.getContext();
                    if (context instanceof ThemedReactContext) {
                        Activity activity = ((ThemedReactContext) context).getCurrentActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    } else if (context instanceof com.facebook.react.uimanager.ThemedReactContext) {
                        Activity activity = ((com.facebook.react.uimanager.ThemedReactContext) context).getCurrentActivity();
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    // fall back to the ZXing scanner
                    QrCodeUtil.useZXingScanner();
                }

                @Override
                public void negativeButtonClick() {
                    // do nothing
                }
            });
            commonDialog.show();
        }
    }

    @Override
    public void traceScanTime(ScanTraceBean scanTraceBean) {
        // A null bean is logged at debug level and ignored.
        if (null == scanTraceBean) {
            AdapterCore.getLogHandler().d("DBQRCodeViewImpl", "ignore traceScanTime, scanTraceBean is null");
            return;
        }
        long scanTime = scanTraceBean.getDuration();
        // Only a zero or negative duration produces output: a warning with the value appended. A
        // positive duration returns with no further action.
        if (scanTime <= 0) {
            AdapterCore.getLogHandler().w("DBQRCodeViewImpl",
                    StringDecoder.decode("1F101819071056020417141325161418221F1B125A560616171832030517021C1A18561F0557", "vwvvuuvvv")
                    + scanTime);
        }
    }

    @Override
    public void trackingQRCodeEvent(String result) {
        // Every event posted below carries this same map, which has a single entry holding the
        // current user id.
        final HashMap<String, String> trackMap = new HashMap<>();
        trackMap.put(StringDecoder.decode("001F11", "uvuwuvwuv"), AdapterCore.getUserHandler().getUserId());
        // The result is compared with three fixed strings, each of which posts its own event with
        // its own arguments. Any other result, null included, posts nothing.
        if (StringDecoder.decode("06041C0628001F1202", "wvuuwvvwu").equals(result)) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("06071F042901071619041313052905141012", "wuvwvuuww"), "", "",
                    StringDecoder.decode("011F1301", "wvvvvvuuv"), trackMap);
        } else if (StringDecoder.decode("07071E052A141917031B2A141A1C161E", "vuwvuuuuv").equals(result)) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("04071F062903051619061313072907161012", "uuvuvwwww"), "",
                    StringDecoder.decode("141A1703182814021B", "uvuvuwvvu"), StringDecoder.decode("15191E161C", "vuwuwwuuw"), trackMap);
        } else if (StringDecoder.decode("06051E042816191B131E051A2814191F161E", "wwwwwuvuu").equals(result)) {
            ShopeeTrackingSDK.customPost(StringDecoder.decode("06071E062A1F181411122A141A1B101C071B16011E1A1B2905141112", "wuwuuvuuv"),
                    "", StringDecoder.decode("141819101E041828140319", "wwwvwvuwv"), StringDecoder.decode("15191F141C", "vuvwwwuuv"), trackMap);
        }
    }

    /**
     * Each UI lifecycle and click override from here down passes its arguments, together with this
     * instance, to a static UiCallbackDispatcher method. The boolean overrides return that
     * method's result unchanged.
     */
    @Override
    public void initUi(Activity activity, ViewModel model, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, model, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel model, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, model, binding);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel model, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchActivitySeabankClick(this, activity, model, binding, view);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, binding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel model, ViewBinding binding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, model, binding, view);
    }

    @Override
    public void onToolbarBackPressed(Activity activity, ViewModel model, ViewBinding binding) {
        UiCallbackDispatcher.onActivityModelBound(this, activity, model, binding);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    @Override
    public void onUiDestroy(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void onUiRelease() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    /**
     * The layout id is supplied by the dispatcher rather than by a resource fixed in this class.
     */
    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
