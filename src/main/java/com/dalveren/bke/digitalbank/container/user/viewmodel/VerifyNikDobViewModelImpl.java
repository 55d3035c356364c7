/*
 * Serves a verification screen mostly by forwarding to ViewModelHelper and PageLifecycleHelper
 * with this instance as the first argument, so nearly all behaviour lives in those helpers. Init
 * checks, the toolbar title decision, error handling, back presses, text and values are each
 * answered by one helper call. Only getNikDobVerifyUrl has logic of its own: it chooses a URL from
 * the login scene among three constants and returns null otherwise. The class holds no fields, so
 * calls share no state and need no order.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.NikDobVerifyUrlProvider;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.PageLifecycleHelper;

import java.util.Objects;

public class VerifyNikDobViewModelImpl implements NikDobVerifyUrlProvider {
    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public boolean initViewData(ViewModel viewModel, LoginParams params) {
        // Unlike VerifyCodeViewModelImpl, which returns false for this, readiness here is whatever
        // ViewModelHelper.isReady reports.
        return ViewModelHelper.isReady(this, viewModel, params);
    }

    @Override
    public boolean initData(LoginParams params) {
        // The init result comes from ViewModelHelper.isEnabled and is not fixed at false.
        return ViewModelHelper.isEnabled(this, params);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams params) {
        // Title visibility is decided by ViewModelHelper.isAllowed rather than by a list of scenes
        // kept in this class.
        return ViewModelHelper.isAllowed(this, params);
    }

    /**
     * Each navigation method maps to one lifecycle call: close to onPageDestroy, help center to
     * onPageCreate, login to onPageStart and main page to onPageResume.
     */
    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public boolean handleErrorCode(Activity activity, ViewModel viewModel, String page, String apiName, String code) {
        // The page, API name and code pass unchanged to ViewModelHelper.isShown, whose result
        // decides whether the error is treated as handled.
        return ViewModelHelper.isShown(this, activity, viewModel, page, apiName, code);
    }

    @Override
    public boolean handleBackPressed(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public String buildMessage(String key, String defaultValue, String ukey) {
        return ViewModelHelper.getText(this, key, defaultValue, ukey);
    }

    @Override
    public String getNikDobVerifyUrl(LoginParams loginParams) {
        // A null loginParams skips every test and returns null instead of throwing.
        if (loginParams != null) {
            // Objects.equals lets a null scene be compared without a NullPointerException. The
            // scene is read afresh for each test, and the first match returns.
            if (Objects.equals(loginParams.getScene(), NativeCipher.applyKey("31382731392328273424242239243328272732283939313E39", "wwuvvwwwu"))) {
                return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580017071F58004759111A04101303590504125A1A18111E185A060011", "wuvwvwvuv"));
            }
            if (Objects.equals(loginParams.getScene(), NativeCipher.applyKey("313A24303A222A2430342024322A263C392A272733283939323E3B", "wuvwuvuwu"))) {
                return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("580316071C5901445911190510100258060412591B18121F1959061E18", "wvwwuvwvv"));
            }
            if (Objects.equals(loginParams.getScene(), NativeCipher.applyKey("26323B332822273B3C3323", "uwwuwwwwu"))) {
                return ApiUrlBuilder.buildUrl(NativeCipher.applyKey("5A0217071E5800445806121A11580206191E1303590702191F061F18121803", "uwvwwwvuw"));
            }
        }
        // Null signals that the scene has no URL here, where getDobVerifyUrl returns the empty
        // string instead.
        return null;
    }

}
