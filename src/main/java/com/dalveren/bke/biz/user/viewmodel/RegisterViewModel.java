/*
 * View model for the register screen. It opens the register page inside an activity, opens a
 * target activity page with one fixed bundle value, and holds a login callback. That callback
 * sends the user to the login page, records a tracking event and closes the register activity when
 * it was on top.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityTracker;
import com.dalveren.react_lib.core.AppManager;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BaseApiHelper;
import com.dalveren.react_lib.core.BooleanCallback;
import com.dalveren.react_lib.core.LoginService;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.VoidCallback;

import id.co.zennevik.digitalbank.register.RegisterActivity;

import java.util.HashMap;

public class RegisterViewModel extends UserBaseViewModel<BaseApiHelper> {
    public static final String REGISTER_PAGE_TAG = StringDecoder.applyKey("2512111C05031204211E1201381913121A", "wwvuvwwvw");

    /**
     * Reads the top activity when it runs. Its intent extras go to the login page only when it is
     * a RegisterActivity with an intent; otherwise the login page gets a null bundle.
     */
    public BooleanCallback loginCallback = new BooleanCallback<>(new VoidCallback() {
        @Override
        public void call() {
            Activity topActivity = AppManager.getInstance().getTopActivity();
            Intent intent = topActivity.getIntent();
            boolean isRegisterPage = topActivity instanceof RegisterActivity;
            Bundle bundle = null;
            if (isRegisterPage && intent != null) {
                bundle = intent.getExtras();
            }
            ServiceLocator2.getInstance().get(LoginService.class).gotoLoginPage(RegisterViewModel.this.getApplication(), bundle);
            //埋点
            AdapterCore.getTrackingHandler().track(
                    StringDecoder.applyKey("061C1218020729051007061A18161B291D1A1810", "uuuvwwvuu"),
                    "", StringDecoder.applyKey("1A1A111E192817031B", "vuvwwwuwu"),
                    StringDecoder.applyKey("15191F141D", "vuvwvvvuv"), new HashMap<>());

            // The activity is finished only on the register page, so the user does not land back
            // on registration after leaving for login.
            if (isRegisterPage) {
                finishActivity();
            }
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showPage(BaseActivity activity) {
        // Opens the routed page inside the given activity, not as a new activity page.
        AdapterCore.getRouter().openPageInActivity(activity, StringDecoder.applyKey("59020613075A0712121F04011307", "vwuvuuuwu"));
    }


    public void openTargetPage(Activity activity) {
        Bundle bundle = new Bundle();
        // The target page receives one fixed string value under a single fixed key.
        bundle.putString(StringDecoder.applyKey("0516101910", "vuuwuwwvu"), StringDecoder.applyKey("2730303E25212734233C3A39", "uuwwvuuuw"));
        AdapterCore.getRouter().openActivityPage(activity, StringDecoder.applyKey("5A0205120758131B0310051B18171E1A1019001A141207", "uwvwuwvuw"), bundle);
    }


}
