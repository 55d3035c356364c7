/*
 * Gives the one-time check flow its check URL, chosen by the page type in LoginParams. Its page
 * and view-model callbacks are forwarded to PageLifecycleHelper and ViewModelHelper with this
 * instance passed along. Only getCheckOneTimeUrl has logic of its own; every other method returns
 * the helper's result unchanged.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.react_lib.core.ApiUrlBuilder;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.OneTimeUrlProvider;
import com.dalveren.react_lib.core.NativeCipher;
import com.dalveren.react_lib.core.ViewModelHelper;
import com.dalveren.react_lib.core.PageLifecycleHelper;

public class OneTimeBaseViewModelImpl implements OneTimeUrlProvider {

    @Override
    public String getCheckOneTimeUrl(LoginParams loginParam) {
        // The page type must be non-null because equals is called on it.
        String pageType = loginParam.getPageType();
        // Each of the two page types maps to a fixed path that ApiUrlBuilder.build turns into a
        // full URL, and the first match wins.
        if (pageType.equals(NativeCipher.applyKey("393B3228213E3A33292634242422382532","vuwwuwwvv"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("590014061F5801455A191B1059021E1A125A060211","vuuvvwwwu"));
        }
        if (pageType.equals(NativeCipher.applyKey("38383028213C38332A273F3B","wvuwuuuvu"))) {
            return ApiUrlBuilder.build(NativeCipher.applyKey("580317061E5900455918181359031F1B1259071F18","wvvvwvvwv"));
        }
        // Any other page type gives null, so callers need a null check before making a request.
        return null;
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        // Lifecycle-style callbacks go to PageLifecycleHelper with the caller's context and
        // bundle; nothing is opened here directly.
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
    public boolean handleErrorCode(Activity activity, ViewModel model, String code, String message, String extra) {
        // The error code, message and extra are passed with the activity and model to
        // ViewModelHelper.isShown, whose boolean is returned as is.
        return ViewModelHelper.isShown(this, activity, model, code, message, extra);
    }

    @Override
    public boolean initData(LoginParams loginParam) {
        return ViewModelHelper.isEnabled(this, loginParam);
    }

    @Override
    public boolean initViewData(ViewModel model, LoginParams loginParam) {
        return ViewModelHelper.isReady(this, model, loginParam);
    }

    @Override
    public boolean needShowTitleInToolbar(LoginParams loginParam) {
        return ViewModelHelper.isAllowed(this, loginParam);
    }

    @Override
    public String source() {
        return ViewModelHelper.getLabel(this);
    }

    @Override
    public void closePage() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public Object getValue(String key) {
        return ViewModelHelper.getValue(this, key);
    }

    @Override
    public boolean handleBackPressed(ViewModel model) {
        return PageLifecycleHelper.shouldHandle(this, model);
    }

    @Override
    public String buildMessage(String first, String second, String third) {
        // The three message parts are forwarded in order to ViewModelHelper.getText.
        return ViewModelHelper.getText(this, first, second, third);
    }
}
