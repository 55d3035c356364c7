/*
 * Implements the VideoAuthCallback hooks that an EKycPoraActivity calls during the address-proof
 * step. Back presses are intercepted so that the user must confirm before leaving once images have
 * been captured, and leaving cancels the activity with RESULT_CANCELED. After a proof result, next
 * packs the response and the image codes into one JSON string inside a Bundle and routes to a page
 * path that the React interface resolves from the verify token. Proof results, intent adaptation
 * and every lifecycle callback are passed to AddressProofBridge or ActivityLifecycleDispatcher,
 * with this instance as the first argument. The activity's confirmDialog field is shared state,
 * and each new dialog replaces it only after cancelDialog has run.
 */
package com.dalveren.bke.digitalbank.container.auth.ekyc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.dalveren.bke.biz.auth.videoauth.data.response.AddressProofResp;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.media.fragment.Camera2Fragment;
import com.dalveren.bke.lib.media.fragment.ImagesPreviewFragment;
import com.dalveren.bke.lib.react.ReactSDKEnvironment;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.ActivityUtil;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AddressProofBridge;
import com.dalveren.react_lib.core.OkRouter;
import com.dalveren.react_lib.core.ReactRouteInterceptor;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.VideoAuthCallback;

import id.co.zennevik.digitalbank.R;
import id.co.zennevik.digitalbank.ekyc.EKycPoraActivity;

import java.util.ArrayList;

/**
 * Adapter between EKycPoraActivity and shared helpers: the back-press handling and the
 * next-step routing are implemented here, and every other callback forwards to
 * ActivityLifecycleDispatcher with this instance.
 */
public class AddressProofActivityImpl implements VideoAuthCallback {

    private static final String TAG = StringDecoder.applyKey("3413110713050525051A18133415021F031E010E3C18061A", "uwuuvvvuw");
    /**
     * Assigned once in the static block at the end of the class, from a key passed through
     * StringDecoder.applyKey.
     */
    private static final String NEXT_PAGE;

    /**
     * Returns true when the back press is consumed because a leave dialog was built, and false to
     * let default back handling run. A null activity or fragment, or an empty image list, gives
     * false at once. images must not be null, because isEmpty is called on it before anything
     * else. For example, a Camera2Fragment with 2 images builds the dialog and returns true. An
     * ImagesPreviewFragment opened from the album falls through both branches and returns false.
     */
    @Override
    public boolean handleBack(final EKycPoraActivity activity, final Fragment fragment, ArrayList<Bitmap> images) {
        if (activity == null || fragment == null || images.isEmpty()) {
            return false;
        }
        // A preview of camera shots asks for confirmation, but a preview of album picks does not,
        // so the album case falls through to the final false.
        if (fragment instanceof ImagesPreviewFragment) {
            if (!((ImagesPreviewFragment) fragment).isFromAlbum()) {
                // Dismisses any dialog already open before the field is overwritten, so only one
                // confirm dialog exists at a time.
                activity.cancelDialog();
                activity.confirmDialog = new CommonDialog.Builder(activity)
                        .setTitleId(R.string.bke_popup_title_leave_upload)
                        .setMsg(activity.getResources().getString(R.string.bke_popup_desc_leave_upload))
                        .setPositiveId(R.string.bke_btn_stay_upload)
                        .setNegativeId(R.string.bke_btn_leave_upload)
                        .build();
                activity.confirmDialog.setTitleGravity(1);
                activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void negativeButtonClick() {
                        // Leaving dismisses the dialog, reports RESULT_CANCELED to whoever started
                        // the activity, and then closes the screen.
                        activity.cancelDialog();
                        activity.setResult(Activity.RESULT_CANCELED);
                        activity.finish();
                    }

                    @Override
                    public void positiveButtonClick() {
                        // Staying only dismisses the dialog, and the activity keeps its captured
                        // images.
                        activity.cancelDialog();
                    }
                });
                // The dialog is shown only while the activity is still active. Otherwise a warning
                // is logged, but true is still returned, so the back press is swallowed without a
                // dialog.
                if (ActivityUtil.isActive(activity)) {
                    activity.showConfirmDialog();
                } else {
                    AdapterCore.getLogHandler().w("AddressProofActivityImpl", "activity is not active");
                }
                return true;
            }
        }

        // This branch is reached only with a non-empty list, because of the early return, and it
        // mirrors the preview branch's dialog and button behaviour.
        if (fragment instanceof Camera2Fragment && images.size() != 0) {
            activity.cancelDialog();
            activity.confirmDialog = new CommonDialog.Builder(activity)
                    .setTitleId(R.string.bke_popup_title_leave_upload)
                    .setMsg(activity.getResources().getString(R.string.bke_popup_desc_leave_upload))
                    .setPositiveId(R.string.bke_btn_stay_upload)
                    .setNegativeId(R.string.bke_btn_leave_upload)
                    .build();
            activity.confirmDialog.setTitleGravity(1);
            activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    activity.cancelDialog();
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                }

                @Override
                public void positiveButtonClick() {
                    activity.cancelDialog();
                }
            });
            if (ActivityUtil.isActive(activity)) {
                activity.showConfirmDialog();
            } else {
                AdapterCore.getLogHandler().w("AddressProofActivityImpl", "activity is not active");
            }
            // Consumes the back press whether or not the dialog could be shown.
            return true;
        }
        return false;

    }

    @Override
    public void onProofResult(EKycPoraActivity activityImpl, AddressProofResp addressProofResp) {
        // The result handling is done by AddressProofBridge, which receives this callback so it
        // can call next or other members.
        AddressProofBridge.onProofSubmitted(this, activityImpl, addressProofResp);
    }

    @Override
    public android.content.Intent adaptIntent(android.content.Intent fallbackIntent, int pointer) {
        // The bridge decides which Intent to use; pointer and fallbackIntent are passed through
        // unchanged.
        return AddressProofBridge.adjustIntent(this, fallbackIntent, pointer);
    }

    @Override
    public void next(EKycPoraActivity activity, AddressProofResp result, String verifyToken, JsonObject imagesCode) {
        Bundle bundle_ = new Bundle();
        // Builds one JSON object with two properties: the response serialized by GsonUtils as a
        // string (so it is JSON nested inside a string), and imagesCode added as a nested object.
        JsonObject resultJsonObject = new JsonObject();
        resultJsonObject.addProperty(StringDecoder.applyKey("051A07173E1B1119", "uuuvwuwvu"), GsonUtils.toJsonString(result));
        resultJsonObject.add(StringDecoder.applyKey("120F030416271405171A04", "wwwvwwuwv"), imagesCode);
        // The whole object is stored as a single string extra, so the receiving page must parse it
        // back from JSON.
        bundle_.putString(StringDecoder.applyKey("061707171A05", "vvuvwvwww"), resultJsonObject.toString());
        // The destination page depends on verifyToken, as resolved by the React interface of the
        // current ReactSDKEnvironment.
        String route = ReactSDKEnvironment.get().getReactInterface().getWholePagePath(verifyToken);
        // The route runs through a ReactRouteInterceptor before starting from this activity,
        // carrying the bundle as extras.
        OkRouter.routeByString(route)
                .withInterceptor(new ReactRouteInterceptor(), 1)
                .withExtras(bundle_).start(activity);
    }

    @Override
    public boolean dispatchTouchEvent(Activity activity, MotionEvent event, boolean superResult) {
        // superResult is the activity's own dispatch result, and the dispatcher decides what to
        // return.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, event, superResult);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        ActivityLifecycleDispatcher.onActivityResult(this, activity, requestCode, resultCode, intent);
    }

    @Override
    public void onCreate(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onCreate(this, activity, bundle);
    }

    @Override
    public void onDestroy(Activity activity) {
        ActivityLifecycleDispatcher.onDestroy(this, activity);
    }

    @Override
    public void onPause(Activity activity) {
        ActivityLifecycleDispatcher.onPause(this, activity);
    }

    @Override
    public void onResume(Activity activity) {
        ActivityLifecycleDispatcher.onResume(this, activity);
    }

    @Override
    public void onStart(Activity activity) {
        ActivityLifecycleDispatcher.onStart(this, activity);
    }

    @Override
    public void onStop(Activity activity) {
        ActivityLifecycleDispatcher.onStop(this, activity);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, permissions, requestCode);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public void onCreateWithPersistable(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onCreateWithPersistable(this, activity, bundle, persistentState);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public void onPostCreate(Activity activity, Bundle bundle, PersistableBundle persistentState) {
        ActivityLifecycleDispatcher.onPostCreate(this, activity, bundle, persistentState);
    }

    static {
        // Runs at class load, so NEXT_PAGE is set before any instance method can run.
        NEXT_PAGE = StringDecoder.applyKey("303C2E355A3633333C213E3838363B5A333021363E3A24", "uwwvwwwwu");
    }

}
