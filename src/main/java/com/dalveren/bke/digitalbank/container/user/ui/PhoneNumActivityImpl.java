/*
 * Drives the phone-number entry step: it inflates an extra phone input layout, prefills it from
 * the request parameters, turns the host's own input into a referral-code field in certain scenes,
 * and enables the confirm button only while both values pass their checks. The inflated binding is
 * held in a soft reference shared by every handler, so each one first checks that the binding is
 * still there. updateUI prefills before it sets up the referral field, and the scene it may
 * rewrite is what later scene checks see. Outside touches close the keyboard, the submit click
 * goes to the view model, and tracking events are posted along the way. Most interface methods
 * simply forward to shared dispatchers with this instance as the first argument.
 */
package com.dalveren.bke.digitalbank.container.user.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

import com.dalveren.bke.biz.user.R;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.PhoneNumEditText;
import com.dalveren.bke.digitalbank.container.user.util.PhoneRuleUtils;
import com.dalveren.bke.lib.apm.trackingsdk.ShopeeTrackingSDK;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.react_lib.core.ActivityChecks;
import com.dalveren.react_lib.core.ActivityLifecycleDispatcher;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.EnterPhoneNumBinding;
import com.dalveren.react_lib.core.InstallReferrerUtil;
import com.dalveren.react_lib.core.LayoutPhoneNumInputBinding;
import com.dalveren.react_lib.core.PageLifecycleHelper;
import com.dalveren.react_lib.core.PortalActivityHooks;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ToastMessage;
import com.dalveren.react_lib.core.ToastUtils2;
import com.dalveren.react_lib.core.TraceIdManager;
import com.dalveren.react_lib.core.UiCallbackDispatcher;

import id.co.zennevik.digitalbank.phone.PhoneNumActivity;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneNumActivityImpl implements IPhoneNumActivity {

    private static final String TAG = StringDecoder.applyKey("261E1A181038001B3615021C001C020C3F1A061A", "vvuvuvuvw");
    /**
     * Assigned only in bindPhoneTextInputLayoutView, so until that runs every reader returns
     * early. The garbage collector may also clear a soft reference when memory is low, which is
     * why each use checks get() again instead of keeping the binding.
     */
    private SoftReference<LayoutPhoneNumInputBinding> bindingSoftReference;
    // 文本框是否是预填数据
    private boolean isPrefillNeedToCheck = false;

    // 打点用 - 数据编辑操作过 true:操作过 false:没有编辑
    private boolean isPrefillChanged = false;

    /**
     * One-shot guard for autoFocusEdit. Nothing shown resets it, so the keyboard focus trick runs
     * at most once for each instance, even though window focus can change many times.
     */
    public boolean autoFocused = false;

    /**
     * Runs only for a visible input on a live activity, and only the first time. Focus is
     * requested right away, and the synthetic touch is posted 200 ms later on the decor view, so
     * it runs on the UI thread after the current pass.
     */
    private void autoFocusEdit(Activity activity, EditText editText) {
        if (editText != null && editText.getVisibility() == View.VISIBLE
                && !autoFocused && !activity.isFinishing() && !activity.isDestroyed()) {
            autoFocused = true;
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            // 模拟一次点击，让光标真正落到输入框
            activity.getWindow().getDecorView().postDelayed(() -> {
                // The coordinates go straight to the view's onTouchEvent, so (10, 10) is measured
                // from the input's own top-left corner. Each event is recycled after use because
                // it came from the MotionEvent pool.
                MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0);
                editText.onTouchEvent(downEvent);
                downEvent.recycle();
                MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0);
                editText.onTouchEvent(upEvent);
                upEvent.recycle();
            }, 200);
        }
    }

    /**
     * Removes every match of the compiled pattern, upper-cases the rest with Locale.ROOT so the
     * device language cannot change the letters, then cuts the result to the configured maximum
     * length. For example, with a maximum of 8, ten allowed characters become their first 8. If
     * nothing survives, the empty string is returned.
     */
    private String formatUserInputReferralCode(String keyword, Activity activity) {
        Pattern pattern = Pattern.compile(StringDecoder.applyKey("2E2814580D365B2C47584F28", "uvuuwwvvw"));
        Matcher matcher = pattern.matcher(keyword);
        String legalText = matcher.replaceAll("").toUpperCase(Locale.ROOT);
        int referralMaxLength = activity.getResources().getInteger(R.integer.bke_referral_max_len);
        if (!TextUtils.isEmpty(legalText) && legalText.length() > referralMaxLength) {
            legalText = legalText.substring(0, referralMaxLength);
        }
        return legalText;
    }

    /**
     * Builds a fresh mutable map on each call, so callers can add their own keys without affecting
     * other events. If the scene matches neither branch, the map is returned empty.
     */
    private Map getTrackingData(PhoneNumViewModel viewModel) {
        Map extraInfo = new HashMap();
        if (StringDecoder.applyKey("2732323C25232537233C383B", "uwuuvwwvw").equals(viewModel.getRequestParams().getScene())) {
            extraInfo.put(StringDecoder.applyKey("0516111328020F0513", "uwvvwvvuv"), StringDecoder.applyKey("263C303B292027", "uuwuvuwvw"));
        } else if (StringDecoder.applyKey("243E3A253232283A3F393D343232282533313E25212736233E3938", "wvuuwwwvv").equals(viewModel.getRequestParams().getScene())
        || StringDecoder.applyKey("263D3827303227372F2A2632363736393D292730303E26232537223C3A39", "uuwwuwwvv").equals(viewModel.getRequestParams().getScene())) {
            extraInfo.put(StringDecoder.applyKey("0716121029020E0713", "wwuuvvwwv"), StringDecoder.applyKey("353838333E2738", "vwvuwuuvu"));
        }
        return extraInfo;
    }

    /**
     * In the listed scenes the host's phoneNumInput acts as the referral-code field and the
     * inflated layout carries the phone number. In any other scene the referral block and its
     * title are hidden. The soft input mode is set to hidden so the keyboard does not open for
     * this field by itself.
     */
    private void initReferralEdit(Activity activity, EnterPhoneNumBinding hostBinding, PhoneNumViewModel viewModel) {
        if (bindingSoftReference == null || bindingSoftReference.get() == null) {
            return;
        }
        if (StringDecoder.applyKey("243F392632322A3B3C393C373132282732323E24222436233C383B", "wwvvwwuwu").equals(viewModel.getRequestParams().getScene()) || StringDecoder.applyKey("2533313F25212436213E3938", "wvvvvuvwu").equals(viewModel.getRequestParams().getScene())
                || StringDecoder.applyKey("243E3826303327372C282532373737393D2A2533303F26222537213E3939", "wvwvuvwvu").equals(viewModel.getRequestParams().getScene()) || StringDecoder.applyKey("383C2224372A2732303C26222437213C3839", "uuvvvuuww").equals(viewModel.getRequestParams().getScene())
                || StringDecoder.applyKey("363A383B3034232A223C213E2A263F38253030", "uuvuuwwuu").equals(viewModel.getRequestParams().getScene())) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            TextView.OnEditorActionListener iOnEditorActionListener = new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Returning false leaves the action unconsumed, so the keyboard still applies
                    // its default Done handling after focus is cleared.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        if (v != null) {
                            v.clearFocus();
                        }
                    }
                    return false;
                }
            };
            hostBinding.referrerCodeLayout.setVisibility(View.VISIBLE);
            hostBinding.titleText.setVisibility(View.VISIBLE);
            hostBinding.phoneNumInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // setText fires this watcher again. The second pass stops because formatting
                    // then gives back text equal to the current text. Without the equals check,
                    // every keystroke would loop.
                    if (!TextUtils.isEmpty(s)) {
                        String legalText;
                        String curText = s.toString();
                        legalText = formatUserInputReferralCode(curText, activity);
                        AdapterCore.getLogHandler().d("PhoneNumActivityImpl", "text is %s, legalText is %s", curText, legalText);
                        if (!legalText.equals(curText)) {
                            hostBinding.phoneNumInput.setText(legalText);
                            // setText puts the cursor back at the start, so it is moved to the end
                            // to let typing continue.
                            hostBinding.phoneNumInput.setSelection(legalText.length());
                        }
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (bindingSoftReference == null || bindingSoftReference.get() == null) {
                        return;
                    }
                    LayoutPhoneNumInputBinding mBinding = bindingSoftReference.get();
                    // Reads the inflated phone input, not the referral field that fired the event.
                    // That way a referral edit re-checks the phone number and the referral length
                    // together.
                    Editable editable = mBinding.phoneNumInput.getText();
                    if (editable == null) {
                        return;
                    }
                    hostBinding.confirmButton.setEnabled(isNextEnable(activity, hostBinding, viewModel, editable.toString()));
                }
            });
            hostBinding.phoneNumInput.setOnEditorActionListener(iOnEditorActionListener);
            bindingSoftReference.get().phoneNumInput.setOnEditorActionListener(iOnEditorActionListener);
            hostBinding.phoneNumInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Errors are cleared while the user edits and checked only when focus leaves.
                    // Losing focus with a code longer than the maximum shows the length message on
                    // the referral layout.
                    if (hasFocus) {
                        hostBinding.referrerCodeLayout.setErrorEnabled(false);
                        hostBinding.referrerCodeLayout.setError("");
                        hostBinding.errorText.setVisibility(View.GONE);
                    } else {
                        hostBinding.errorText.setVisibility(View.GONE);
                        if (!isReferralCodeValid(activity, hostBinding, viewModel)) {
                            hostBinding.referrerCodeLayout.setErrorEnabled(true);
                            String error = activity.getResources().getString(R.string.bke_label_referral_code_length);
                            hostBinding.referrerCodeLayout.setError(error);
                        }
                    }
                }
            });
        } else {
            hostBinding.referrerCodeLayout.setVisibility(View.GONE);
            hostBinding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * The callback receives the phone number from the inflated input. Before the referral field is
     * shown, the referral code is seeded from the install-referrer value, so a code that is
     * already too long can keep Next disabled.
     */
    private void initUI(PhoneNumActivity activity, EnterPhoneNumBinding hostBinding, PhoneNumViewModel viewModel, LayoutPhoneNumInputBinding mBinding) {
        mBinding.phoneNumInput.setListener(new PhoneNumEditText.InputCallback() {
            @Override
            public void callback(String phoneNum) {
                // isPrefillChanged only goes from false to true, and only after window focus has
                // armed isPrefillNeedToCheck. Edits that come before that point are not counted as
                // changes to a prefilled number.
                if (isPrefillNeedToCheck) {
                    if (viewModel.isPrefillSubmit && !isPrefillChanged) {
                        isPrefillChanged = true;
                    }
                }
                hostBinding.confirmButton.setEnabled(isNextEnable(activity, hostBinding, viewModel, phoneNum));
            }
        });
        viewModel.referralCode.set(InstallReferrerUtil.seabankReferralValue);
    }

    /**
     * The length check applies only while the host input is not GONE and the observable exists. A
     * null or empty code counts as valid, so the default result is true. Example: with a maximum
     * of 10, a 12-character code returns false.
     */
    private boolean isReferralCodeValid(Activity activity, EnterPhoneNumBinding hostBinding, PhoneNumViewModel viewModel) {
        boolean isReferralLegalLength = true;
        if (hostBinding.phoneNumInput.getVisibility() != View.GONE && viewModel.referralCode != null) {
            int referralMaxLength = activity.getResources().getInteger(R.integer.bke_referral_max_len);
            if (!TextUtils.isEmpty(viewModel.referralCode.get())) {
                isReferralLegalLength = viewModel.referralCode.get().length() <= referralMaxLength;
            }
        }
        return isReferralLegalLength;
    }

    /**
     * Builds on the scene map from getTrackingData and always records whether a prefilled number
     * was submitted. The changed flag is added only when that value is true, so a submission
     * without a prefill carries a single extra key.
     */
    private void trackingContinueBtnClick(PhoneNumViewModel viewModel, boolean isChanged) {
        Map eventInfo = getTrackingData(viewModel);
        String eventName = StringDecoder.applyKey("1C042A070713111C1A191211", "uwuwuvwuv");
        eventInfo.put(eventName, viewModel.isPrefillSubmit);
        if (viewModel.isPrefillSubmit) {
            String eventName2 = StringDecoder.applyKey("1C0528060713131E1B1913132910121C031211", "uvwvuvuww");
            eventInfo.put(eventName2, isChanged);
        }
        ShopeeTrackingSDK.customPost(StringDecoder.applyKey("051F101800062A051304051818141A2A1819141F1B132A180018141304", "vvwvuvuuv"), "",
                StringDecoder.applyKey("141818031C1B001228150318", "wwvwuuuww"), StringDecoder.applyKey("151A1E141E", "vvwwuuvww"), eventInfo);
    }

    private void trackingSingUpView(PhoneNumViewModel viewModel) {
        String eventName = StringDecoder.applyKey("041F10190305290612050518191719291B18151F1B12291B031B151204", "wvwwvuvvw");
        ShopeeTrackingSDK.customPost(eventName, "", "", StringDecoder.applyKey("031C1302", "uuvuvwwwu"), getTrackingData(viewModel));
    }

    /**
     * Formats the request's phone number through the user manager service, writes it into the
     * inflated input, and marks the submission as prefilled only when the formatted text is
     * non-empty. For two scenes the request's scene is then replaced with another value. Because
     * of this, initReferralEdit and the tracking calls that run after it in updateUI use the new
     * scene.
     */
    public void autoPaddingData(PhoneNumViewModel viewModel) {
        if (bindingSoftReference != null && bindingSoftReference.get() != null) {
            PhoneNumEditText phoneNumberEt = bindingSoftReference.get().phoneNumInput;
            String filledPhone = ServiceLocator2.getInstance().getService(IUserManager.class).dillPhoneNumWithRule(viewModel.getRequestParams().getPhoneNo());
            phoneNumberEt.setText(filledPhone);
            if (!TextUtils.isEmpty(filledPhone)) {
                viewModel.isPrefillSubmit = true;
            }

            if (StringDecoder.applyKey("263F3827323029363436382239232A3A3E393E363032", "uwwwwuvww").equals(viewModel.getRequestParams().getScene())) {
                AdapterCore.getLogHandler().d("PhoneNumActivityImpl", "Can not edit phone when scene is SHOPEE_ACCOUNT_LINKAGE");
                viewModel.getRequestParams().setScene(StringDecoder.applyKey("253D3925303226342E292633343736383E282430313C26232434233F3A38", "vuvuuwvuw"));
            } else if (StringDecoder.applyKey("3B3E22253429343534392238232A3A3C383C373033", "vwvwuvuvw").equals(viewModel.getRequestParams().getScene())) {
                viewModel.getRequestParams().setScene(StringDecoder.applyKey("3B3F2125342A2533313F25212534213E3938", "vvuwuuwvv"));
            }
        }
    }

    /**
     * The binding is inflated without a parent and its root is returned for the caller to attach.
     * The host container is emptied first. This must run before the other handlers can do
     * anything, because it is the only place the soft reference is set.
     */
    @Override
    public View bindPhoneTextInputLayoutView(PhoneNumActivity activity, EnterPhoneNumBinding hostBinding, PhoneNumViewModel viewModel) {
        LayoutPhoneNumInputBinding binding = LayoutPhoneNumInputBinding.inflate(LayoutInflater.from(activity));
        bindingSoftReference = new SoftReference<LayoutPhoneNumInputBinding>(binding);
        initUI(activity, hostBinding, viewModel, binding);
        hostBinding.container.removeAllViews();
        return binding.getRoot();
    }

    @Override
    public boolean dispatchTouchEvent(@NonNull Activity activity, MotionEvent ev, boolean returnVal) {
        // If the window, the binding or the user_phone_rl layout is missing, the method returns
        // false right away, and the event is not forwarded to the dispatcher at all.
        int[] leftTop = {0, 0};
        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            return false;
        }
        if (bindingSoftReference == null || bindingSoftReference.get() == null) {
            return false;
        }
        LayoutPhoneNumInputBinding mBinding = bindingSoftReference.get();
        RelativeLayout mRelativeLayout = activity.getWindow().getDecorView().findViewById(R.id.user_phone_rl);
        if (mRelativeLayout == null || mBinding == null) {
            return false;
        }
        // The bounds come from the layout's position in the window and use strict comparisons, so
        // a touch exactly on an edge counts as outside. For example, with left 0 and width 300, x
        // = 300 closes the keyboard.
        mRelativeLayout.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + mRelativeLayout.getHeight();
        int right = left + mRelativeLayout.getWidth();
        // 判断点击事件是否在输入框区域内部
        if (ev.getX() > left && ev.getX() < right
                && ev.getY() > top && ev.getY() < bottom) {
        } else {
            // 关闭键盘
            EditText mEditTex = mBinding.phoneNumInput;
            if (mEditTex != null) {
                IBinder iBinder = mEditTex.getWindowToken();
                if (iBinder != null) {
                    // The keyboard is hidden only when the input is attached to a window, since a
                    // null token has no keyboard to close. Focus is cleared either way, so the
                    // referral and phone focus handling still runs.
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.applyKey("1C1B060001281A12011D1A12", "uuvuuwwwu"));
                    imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mEditTex.clearFocus();
            }
        }
        // Reached for touches both inside and outside the bounds, so normal dispatch continues
        // after the keyboard is closed.
        return ActivityLifecycleDispatcher.dispatchTouchEvent(this, activity, ev, returnVal);
    }

    @Override
    public boolean onSeabankClick(Activity activity, ViewModel superViewModel, ViewBinding superBinding, View view) {
        int id = view.getId();
        PhoneNumViewModel viewModel = (PhoneNumViewModel) superViewModel;
        EnterPhoneNumBinding hostBinding = (EnterPhoneNumBinding) superBinding;
        // Only the set-phone-number button is handled here, yet true is returned for every view
        // id. False comes back only when the inflated binding or its text is gone.
        if (id == R.id.btn_set_phone_number) {
            // 提交phoneNum
            if (bindingSoftReference == null || bindingSoftReference.get() == null) {
                return false;
            }
            LayoutPhoneNumInputBinding mBinding = bindingSoftReference.get();
            Editable editable = mBinding.phoneNumInput.getText();
            if (editable == null) {
                return false;
            }
            // A visible title means the referral scene is active. In that case submission also
            // waits until all contracts are loaded, and otherwise a status toast is shown. Without
            // the referral field, the number is submitted directly.
            if (hostBinding.titleText.getVisibility() == View.VISIBLE) {
                if (viewModel.isAllContractsLoaded()) {
                    viewModel.onPhoneNumSubmit(activity, editable.toString());
                } else {
                    ToastUtils2.showStatusToast(new ToastMessage(activity.getString(R.string.bke_toast_contract_retrieval_error), StringDecoder.applyKey("11141C1A000713", "wuuvuuvwu")));
                }
            } else {
                viewModel.onPhoneNumSubmit(activity, editable.toString());
            }

            // Tracking and the trace scene update run even when the toast blocked the submission.
            trackingContinueBtnClick(viewModel, isPrefillChanged);
            TraceIdManager.getInstance().setRunningScene(StringDecoder.applyKey("3F3827202229273E383833", "vvwuvvwvw"));
            return true;
        }
        return true;
    }

    @Override
    public void onWindowFocusChanged(@NonNull Activity activity, boolean hasFocus, PhoneNumViewModel viewModel) {
        if (bindingSoftReference == null || bindingSoftReference.get() == null) {
            return;
        }
        LayoutPhoneNumInputBinding mBinding = bindingSoftReference.get();
        if (mBinding.phoneNumInput.isEnabled()) {
            // 复写实现自动弹键盘功能
            autoFocusEdit(activity, mBinding.phoneNumInput);
        }
        if (viewModel.isPrefillSubmit) {
            isPrefillNeedToCheck = true;
        }
    }

    @Override
    public void showSoftInput(Activity activity) {
        if (bindingSoftReference == null || bindingSoftReference.get() == null) {
            return;
        }
        LayoutPhoneNumInputBinding mBinding = bindingSoftReference.get();
        mBinding.phoneNumInput.requestFocus();//手动请求输入框焦点
        // The flag value 1 matches InputMethodManager.SHOW_IMPLICIT. Focus is requested first
        // because the input method shows the keyboard only for the view that is focused.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.applyKey("1F19070201281813031E1813", "vwwwuwuvw"));
        imm.showSoftInput(mBinding.phoneNumInput, 1);
    }

    /**
     * Posted when the toolbar back action is forwarded from onToolbarBackPressed. It carries the
     * same scene-based map as the other events.
     */
    public void trackingBackBtnClick(PhoneNumViewModel viewModel) {
        String eventName = StringDecoder.applyKey("061E10190305280612070418191719281B18171E1B12291B021B151005", "uwwwvuwvw");
        ShopeeTrackingSDK.customPost(eventName, "", StringDecoder.applyKey("1417141E2A140218", "vvwuuvvvw"), StringDecoder.applyKey("14191F151C", "wuvvwwvvv"), getTrackingData(viewModel));
    }

    @Override
    public boolean updateUI(Activity activity, ViewDataBinding superBinding, ViewModel superViewModel, LoginParams authParams) {
        EnterPhoneNumBinding hostBinding = (EnterPhoneNumBinding) superBinding;
        PhoneNumViewModel viewModel = (PhoneNumViewModel) superViewModel;

        autoPaddingData(viewModel);
        initReferralEdit(activity, hostBinding, viewModel);
        trackingSingUpView(viewModel);
        return PortalActivityHooks.interceptBackPress(this, activity, superBinding, superViewModel, authParams);
    }

    /**
     * Both checks must pass. Note that the referral check reads the view model's referralCode
     * rather than the text passed in, so a phone-only change can still be blocked by an overlong
     * referral code.
     */
    private boolean isNextEnable(Activity activity, EnterPhoneNumBinding hostBinding, PhoneNumViewModel viewModel, String phoneNum) {
        boolean isPhoneLegal = PhoneRuleUtils.isPhoneLegit(phoneNum);
        return isPhoneLegal && isReferralCodeValid(activity, hostBinding, viewModel);
    }

    @Override
    public void autoFinger(Activity activity) {
        // Only forwards to PortalActivityHooks.onActivityStart with this instance. Any fingerprint
        // handling would have to live there.
        PortalActivityHooks.onActivityStart(this, activity);
    }

    @Override
    public String getNoticeScene() {
        // The result comes from the helper's page name for this instance, not from any field of
        // this class.
        return PortalActivityHooks.getPageName(this);
    }

    @Override
    public void gotoHelpCenterPage(Context context, Bundle bundle) {
        // Forwards to PageLifecycleHelper.onPageCreate. No page is started by this method itself.
        PageLifecycleHelper.onPageCreate(this, context, bundle);
    }

    @Override
    public void gotoLoginPage(Context context, Bundle bundle) {
        // Forwards to PageLifecycleHelper.onPageStart. Like gotoHelpCenterPage, this method starts
        // no page itself.
        PageLifecycleHelper.onPageStart(this, context, bundle);
    }

    @Override
    public void gotoMainPage(Context context, Bundle bundle) {
        // Forwards to PageLifecycleHelper.onPageResume and does no navigation here.
        PageLifecycleHelper.onPageResume(this, context, bundle);
    }

    @Override
    public void initContentView(Activity activity, Bundle bundle) {
        // The content view is not set here. The activity and bundle go to
        // PortalActivityHooks.onActivityCreate.
        PortalActivityHooks.onActivityCreate(this, activity, bundle);
    }

    @Override
    public boolean initNotice(BaseActivity baseActivity, String str, View view, TextView textView) {
        // The result is whatever PortalActivityHooks.handleClick returns for these arguments.
        return PortalActivityHooks.handleClick(this, baseActivity, str, view, textView);
    }

    /**
     * Each initUi overload goes to a different UiCallbackDispatcher entry point, chosen by its
     * parameter types.
     */
    @Override
    public void initUi(Activity activity, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onActivityStarted(this, activity, viewModel, binding);
    }

    @Override
    public void initUi(Context context) {
        UiCallbackDispatcher.onContextAttached(this, context);
    }

    @Override
    public void initUi(Fragment fragment, ViewModel viewModel, ViewBinding binding) {
        UiCallbackDispatcher.onFragmentCreated(this, fragment, viewModel, binding);
    }

    @Override
    public void initUi(ViewBinding binding) {
        UiCallbackDispatcher.onBindingCreated(this, binding);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        // The lifecycle callbacks from here on pass their arguments unchanged to
        // ActivityLifecycleDispatcher, together with this instance.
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
    public boolean onSeabankClick(Activity activity, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.handleActivityBindingSeabankClick(this, activity, viewBinding, view);
    }

    @Override
    public boolean onSeabankClick(View view) {
        return UiCallbackDispatcher.handleViewClick(this, view);
    }

    @Override
    public boolean onSeabankClick(Fragment fragment, ViewModel viewModel, ViewBinding viewBinding, View view) {
        return UiCallbackDispatcher.dispatchFragmentSeabankClick(this, fragment, viewModel, viewBinding, view);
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
    public void onToolbarBackPressed(Activity activity, ViewModel viewModel, ViewBinding binding) {
        trackingBackBtnClick((PhoneNumViewModel) viewModel);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        ActivityLifecycleDispatcher.onWindowFocusChanged(this, activity, hasFocus);
    }

    @Override
    public void processIdleMessage(Activity activity) {
        PortalActivityHooks.onActivityResume(this, activity);
    }

    @Override
    public void requestPermissions(Activity activity, String[] strArr, int i) {
        ActivityLifecycleDispatcher.requestPermissions(this, activity, strArr, i);
    }

    @Override
    public void setTheme(Activity activity) {
        ActivityLifecycleDispatcher.setTheme(this, activity);
    }

    @Override
    public void onUiPause(Activity activity) {
        UiCallbackDispatcher.initActivity(this, activity);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, bundle);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int i, String[] strArr, int[] iArr) {
        ActivityLifecycleDispatcher.onRequestPermissionsResult(this, activity, i, strArr, iArr);
    }

    @Override
    public void onPageDestroy() {
        PageLifecycleHelper.onPageDestroy(this);
    }

    @Override
    public void onUiResume(Activity activity, ViewBinding binding) {
        UiCallbackDispatcher.initActivityUi(this, activity, binding);
    }

    @Override
    public void handleActivityEvent(Activity activity) {
        UiCallbackDispatcher.handleActivityEvent(this, activity);
    }

    @Override
    public void releaseUi() {
        UiCallbackDispatcher.releaseUi(this);
    }

    @Override
    public void onUiStop(Activity activity, ViewBinding binding) {
        // Goes to handleToolbarBackPressed, not to trackingBackBtnClick, so no back-button event
        // is posted from this path.
        UiCallbackDispatcher.handleToolbarBackPressed(this, activity, binding);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ActivityLifecycleDispatcher.onNewIntent(this, activity, intent);
    }

    @Override
    public boolean onFragmentClick(Fragment fragment, View view) {
        return UiCallbackDispatcher.handleFragmentTabClick(this, fragment, view);
    }

    @Override
    public void onRestoreInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onRestoreInstanceState(this, activity, bundle, persistableBundle);
    }

    @Override
    public boolean onActivityClick(Activity activity, View view) {
        return UiCallbackDispatcher.handleActivitySeabankClick(this, activity, view);
    }

    @Override
    public boolean shouldHandle(ViewModel viewModel) {
        return PageLifecycleHelper.shouldHandle(this, viewModel);
    }

    @Override
    public void onFragmentReady(Fragment fragment, ViewBinding binding) {
        UiCallbackDispatcher.initFragmentUi(this, fragment, binding);
    }

    @Override
    public boolean isEnabledFor(Activity activity) {
        return ActivityChecks.isEnabledFor(this, activity);
    }

    @Override
    public boolean onFragmentViewClick(Fragment fragment, ViewBinding binding, View view) {
        return UiCallbackDispatcher.handleFragmentSeabankClick(this, fragment, binding, view);
    }

    @Override
    public void onRestart(Activity activity) {
        ActivityLifecycleDispatcher.onRestart(this, activity);
    }

    @Override
    public boolean isEnabled() {
        return ActivityChecks.isEnabled(this);
    }

    @Override
    public void onFragmentDetach(Fragment fragment) {
        UiCallbackDispatcher.handleFragmentEvent(this, fragment);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle, PersistableBundle persistableBundle) {
        ActivityLifecycleDispatcher.onSaveInstanceState(this, activity, bundle, persistableBundle);
    }

    @Override
    public int getLayoutId() {
        return UiCallbackDispatcher.getDefaultLayoutId(this);
    }
}
