/*
 * Collects the user's mobile number for several flows, chosen by the scene string in the view
 * model's request params. Most screen behaviour is delegated to an IPhoneNumActivity service
 * fetched from ServiceLocator2 in the constructor. That service receives this activity together
 * with the binding and view model from BaseMvvmActivity. initContentView sets up the view model
 * from the intent extras, adds the service's phone input view, observes the view model's dialog,
 * toast and navigate events, and sets the heading by scene. For registration scenes that updateUI
 * leaves alone, it also shows agreement text with clickable terms and privacy links, using span
 * fields that already exist because field initializers run at construction.
 */
package id.co.zennevik.digitalbank.phone;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.ui.IPhoneNumActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.LoginParams;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.DebouncedClickListener;
import com.dalveren.react_lib.core.DebouncedClickSpan;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.EnterPhoneNumBinding;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.TextMovementMethod;
import com.dalveren.react_lib.core.ThreadUtils2;

@Route2(path = "/user/entermobilenumber")
public class PhoneNumActivity extends BaseMvvmActivity<EnterPhoneNumBinding, PhoneNumViewModel> implements DebouncedClickListener {

    public static final String TAG = "PhoneNumActivity";
    /**
     * Resolved in the constructor, before any lifecycle callback, and used by the click, touch,
     * window focus, toolbar back and content setup paths.
     */
    public IPhoneNumActivity phoneNumService;
    /**
     * Built by setupContractText and kept in a field so the catch block there can log it.
     */
    public SpannableString contractText;
    /**
     * Set once focus has been requested, so autoFocusEdit acts at most once per activity instance
     * however often it is called.
     */
    public boolean focusRequested = false;

    public PhoneNumActivity() {
        phoneNumService = ServiceLocator2.getInstance().getService(IPhoneNumActivity.class);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_phone_num;
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // View clicks are handed to ClickDebouncer with this activity as the listener.
        ClickDebouncer.dispatchClick(this, v);
    }

    @Override
    public void onSeabankClick(View view) {
        // The service gets the view model and binding along with the clicked view and decides what
        // each view does.
        phoneNumService.onSeabankClick(this, viewModel, binding, view);
    }

    @Override
    public boolean needFixToolbar() {
        return false;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    @Override
    public void autoFocusEdit(EditText focusEditText) {
        // Acts only on a non-null, visible field while the activity is neither finishing nor
        // destroyed. After requesting focus it waits 200 ms, posted on the decor view, before
        // simulating a tap on the same field.
        if (focusEditText != null && focusEditText.getVisibility() == View.VISIBLE) {
            if (!focusRequested && !this.isFinishing() && !this.isDestroyed()) {
                focusRequested = true;
                focusEditText.setFocusable(true);
                focusEditText.setFocusableInTouchMode(true);
                focusEditText.requestFocus();
                getWindow().getDecorView().postDelayed(() -> simulateTap(focusEditText), 200L);
            }
        }
    }

    // Sends a down/up touch pair to the field so that the soft keyboard opens
    public static void simulateTap(EditText focusEditText) {
        // Both events use the current uptime as down time and event time, the point (10, 10) in
        // the field's own coordinates and no meta state; each is recycled right after use because
        // obtain takes it from a shared pool.
        MotionEvent downEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 10, 10, 0);
        focusEditText.onTouchEvent(downEvent);
        downEvent.recycle();

        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP, 10, 10, 0);
        focusEditText.onTouchEvent(upEvent);
        upEvent.recycle();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The service sees every touch before normal dispatch; its result is not used, and the
        // return value always comes from super.
        phoneNumService.dispatchTouchEvent(this, ev, false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // super runs first, then the service gets the new focus state along with the view model.
        phoneNumService.onWindowFocusChanged(this, hasFocus, viewModel);
    }

    @Override
    public void onToolbarBackPressed() {
        phoneNumService.onToolbarBackPressed(this, viewModel, binding);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // The view model is set up from the intent extras before any code below reads its request
        // params.
        viewModel.initialize(getIntent().getExtras());

        View phoneTextInputView = phoneNumService.bindPhoneTextInputLayoutView(this, binding, viewModel);
        // The service builds the phone input view, which is added to the binding's container at
        // runtime.
        binding.container.addView(phoneTextInputView);

        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.user_phone_rl);
        // A tap anywhere in the phone row asks the service to show the soft keyboard.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNumService.showSoftInput(PhoneNumActivity.this);

            }
        });

        // Observed with this activity as lifecycle owner, so LiveData delivers only while the
        // activity is at least started and removes the observer on destroy. Each dialog event's
        // bundle is turned into an alert by DialogUtils.
        viewModel.events.dialogEvent.observe(PhoneNumActivity.this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showDADialog:" + bundle.toString());
                DialogUtils.showAlertFromBundle(PhoneNumActivity.this, bundle);
            }
        });

        // Toast events are shown as a single-button alert built from the bundle, not as an Android
        // toast.
        viewModel.events.toastEvent.observe(PhoneNumActivity.this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showSADialog:" + bundle.toString());
                DialogUtils.showSingleAlertFromBundle(PhoneNumActivity.this, bundle);
            }
        });
        // Navigate events open the dialog built in showMbbDialog.
        viewModel.events.navigateEvent.observe(PhoneNumActivity.this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                AdapterCore.getLogHandler().d(TAG, "showMBBDialog:" + bundle.toString());
                showMbbDialog(bundle);
            }
        });

        // In the connect scene the confirm dialog is shown before the title and the service UI are
        // set up.
        if ("CONNECT_WITH_SHOPEE".equals(viewModel.getRequestParams().getScene())) {
            showConnectLoginDialog();
        }

        setupTitle();

        phoneNumService.initUi(this, viewModel, binding);

        // updateUI is always called, since it is the left operand. The agreement text appears only
        // when it returns false and the scene is one of the four registration strings. With scene
        // "REGISTRATION" and false, titleText becomes visible and is filled; with
        // "FORGOT_PASSWORD", titleText keeps whatever visibility the layout gave it.
        if (!phoneNumService.updateUI(this, binding, viewModel, viewModel.getRequestParams())
                && ("REGISTRATION".equals(viewModel.getRequestParams().getScene())
                || "SHOPEE_LINKAGE_REGISTRATION".equals(viewModel.getRequestParams().getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(viewModel.getRequestParams().getScene())
                || "MITRA_REGISTRATION".equals(viewModel.getRequestParams().getScene()))) {
            binding.titleText.setVisibility(View.VISIBLE);
            setupContractText();
        }
        viewModel.preloadTemplates(this);

        // PressTouchListener is attached to the agreement text in every scene, including scenes
        // where it stays hidden.
        binding.titleText.setOnTouchListener(new PressTouchListener());
    }

    public final void showMbbDialog(Bundle bundle) {
        // Returns without showing anything when the event bundle or the request params are null.
        // The dialog message is the bundle's "msg" value, or an empty string if that key is
        // absent.
        if(bundle == null) {
            return;
        }

        LoginParams authParams = viewModel.getRequestParams();
        if(authParams == null) {
            return;
        }

        CommonDialog commonDialog = DialogUtils.createRegisteredDialog(PhoneNumActivity.this,
                bundle.getString("msg", ""));
        // Positive cancels the dialog, opens /user/login with the request phone under "tmpPhone"
        // and "Register" under "from", then finishes this screen; negative only cancels the
        // dialog. The inner bundle is new and separate from the event bundle.
        commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override public void positiveButtonClick() {
                commonDialog.cancel();
                Bundle bundle = new Bundle();
                bundle.putString("tmpPhone", authParams.getPhone());
                bundle.putString("from", "Register");
                AdapterCore.getRouter().navigate(PhoneNumActivity.this, "/user/login", bundle);
                PhoneNumActivity.this.finish();
            }

            @Override public void negativeButtonClick() {
                commonDialog.cancel();
            }
        });

        ThreadUtils2.runOnMain(() -> commonDialog.show());
    }

    public final void showConnectLoginDialog() {
        // Nothing is shown while either the advised-update or the forced-update flag is set; both
        // flag values are logged as an error instead.
        if (AppProxy.getInstance().isAdviceUpdate() || AppProxy.getInstance().isForcedUpdate()) {
            AdapterCore.getLogHandler().e(TAG, "Cannot show dialog because getAdviceUpdate:" + AppProxy.getInstance().isAdviceUpdate() + "   getForcedUpdate:" + AppProxy.getInstance().isForcedUpdate());
            return;
        }
        // cancelDialog runs before the inherited confirmDialog field is replaced. The new dialog's
        // title view is then hidden, leaving only the message and the two buttons.
        cancelDialog();
        confirmDialog = new CommonDialog.Builder(this).setMsgId(R.string.bke_alert_shopee_login_desc).setPositiveId(R.string.bke_alert_continue_login_desc).setNegativeId(R.string.bke_alert_back_signup_desc).build();
        ((TextView) confirmDialog.findViewById(R.id.dialog_title)).setVisibility(View.GONE);
        // The negative button calls onPageExposed and the positive button calls reportPageInfo;
        // neither callback dismisses the dialog itself.
        confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void negativeButtonClick() {
                viewModel.onPageExposed();
            }

            @Override
            public void positiveButtonClick() {
                viewModel.reportPageInfo();
            }
        });
        confirmDialog.show();
    }

    public final void setupContractText() {
        String str = getResources().getString(R.string.bke_field_software_agreement_seabank) + " ";
        String termsOfServiceStr = getResources().getString(R.string.bke_btn_sa_tos);
        String privacyPolicyStr = getResources().getString(R.string.bke_btn_sa_pp);
        // Makes sure the privacy label ends with a period, so "Privacy Policy" becomes "Privacy
        // Policy."; the span offsets below depend on this final length.
        if (!".".equals(privacyPolicyStr.substring(privacyPolicyStr.length() - 1))) {
            privacyPolicyStr = privacyPolicyStr + ".";
        }
        // Layout: prefix plus a space, terms label, " & ", privacy label, then one trailing space.
        contractText = new SpannableString(str + termsOfServiceStr + " & " + privacyPolicyStr + " ");
        try {
            // Offsets count back from the end: 1 for the trailing space, the privacy length, 3 for
            // " & ", then the terms length. Example: prefix "Read " (5), terms "Terms" (5) and
            // privacy "Privacy." (8) give a length of 22, so privacy covers [13, 21) and terms
            // covers [5, 10), matching each label exactly.
            contractText.setSpan(termsSpan, contractText.length() - 1
                            - privacyPolicyStr.length() - 3 - termsOfServiceStr.length(),
                    contractText.length() - 1 - privacyPolicyStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contractText.setSpan(privacySpan, contractText.length() - 1 - privacyPolicyStr.length(),
                    contractText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Blue ForegroundColorSpans cover the same two ranges as the click spans.
            contractText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                    contractText.length() - 1 - privacyPolicyStr.length() - 3 - termsOfServiceStr.length(),
                    contractText.length() - 1 - privacyPolicyStr.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            contractText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                    contractText.length() - 1 - privacyPolicyStr.length(),
                    contractText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // On failure only a warning is logged; the text below is still applied with whatever
            // spans were set.
            AdapterCore.getLogHandler().w(TAG, "drawContractText failed:" + contractText);
        }

        // The hint is made transparent and the spanned text replaces the view's content.
        binding.titleText.setMovementMethod(new TextMovementMethod());
        binding.titleText.setHintTextColor(Color.TRANSPARENT);
        binding.titleText.setText(contractText);
    }

    public final DebouncedClickSpan privacySpan = new DebouncedClickSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // The inherited shouldHandleClick decides whether this tap counts; rejected taps are
            // only logged at verbose level.
            if (super.shouldHandleClick()) {
                AdapterCore.getLogHandler().d(TAG, "openPrivacy");
                viewModel.onPrivacyClick(PhoneNumActivity.this);
            } else {
                AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Draws the link text in blue without the default underline.
            ds.setColor(PhoneNumActivity.this.getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Behaves like privacySpan, except that an accepted tap calls onTermsClick.
     */
    public final DebouncedClickSpan termsSpan = new DebouncedClickSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.shouldHandleClick()) {
                AdapterCore.getLogHandler().d(TAG, "openTerms");
                viewModel.onTermsClick(PhoneNumActivity.this);
            } else {
                AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(PhoneNumActivity.this.getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Maps the scene to the heading. Registration scenes put a sign-up or confirm string in
     * autoFitText, and the forgot-password and one-time scenes set other strings there. The last
     * two branches hide autoFitText and set the activity title instead; any unlisted scene falls
     * into the final one.
     */
    public final void setupTitle() {
        if ("REGISTRATION".equals(viewModel.getRequestParams().getScene())) {
            binding.autoFitText.setText(R.string.bke_field_sign_up_mobile_number);
        } else if ("SHOPEE_LINKAGE_REGISTRATION".equals(viewModel.getRequestParams().getScene())
                || "SHOPEEPAY_SEABANK_REGISTRATION".equals(viewModel.getRequestParams().getScene())
                || "MITRA_REGISTRATION".equals(viewModel.getRequestParams().getScene())) {
            binding.autoFitText.setText(R.string.bke_field_confirm_mobile_number);
        } else if ("FORGOT_PASSWORD".equals(viewModel.getRequestParams().getScene()) || "FORGOT_PASSWORD_PRE_LOGIN"
                .equals(viewModel.getRequestParams().getScene())) {
            binding.autoFitText.setText(R.string.bke_field_enter_your_mobile_number);
        } else if ("ONE_TIME_PIN".equals(viewModel.getRequestParams().getScene())
                || "ONE_TIME_PASSWORD".equals(viewModel.getRequestParams().getScene())) {
            binding.autoFitText.setText(R.string.bke_title_activity_enter_phone_number);
        } else if ("UPDATE_LOGIN_PASSWORD".equals(viewModel.getRequestParams().getScene())
                || "FORGOT_PASSWORD_POST_LOGIN".equals(viewModel.getRequestParams().getScene())) {
            binding.autoFitText.setVisibility(View.GONE);
            setTitle(R.string.bke_field_enter_your_mobile_number);
        } else {
            binding.autoFitText.setVisibility(View.GONE);
            setTitle(R.string.bke_title_activity_enter_phone_number);
        }
    }
}
