/*
 * Activity where the user enters a phone number. Most UI work goes to an IPhoneNumActivity
 * implementation obtained from ServiceManager, which also receives the toolbar, click, focus and
 * touch callbacks. In initContentView the view model first parses the intent extras. The page type
 * in its UI state then decides whether a confirmation dialog appears, which title is set and
 * whether the tappable terms and privacy text is drawn. Two LiveData events on the view model open
 * the next page through PageNavigator. Each lifecycle callback wraps its super call in
 * ActivityLifecycleManager begin and end markers.
 */
package com.dalveren.bke.biz.user.ui;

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

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.react_lib.core.PressTouchListener;
import com.dalveren.react_lib.core.AppHolder;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.BindingIds;
import com.dalveren.react_lib.core.ClickDispatcher;
import com.dalveren.react_lib.core.ISeabankPage;
import com.dalveren.react_lib.core.PageNavigator;
import com.dalveren.react_lib.core.PhoneNumBinding;
import com.dalveren.react_lib.core.SafeLinkMovementMethod;
import com.dalveren.react_lib.core.ServiceManager;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.ThrottledClickableSpan;
import com.dalveren.react_lib.core.Route;

/**
 * 输入手机号页面
 */
@Route(path = "/user/entermobilenumber")
public class PhoneNumActivity extends MvvmActivity<PhoneNumBinding, PhoneNumViewModel> implements
    ISeabankPage {

    private static final String TAG = StringDecryptor.decrypt("261E1A18133B031A3615021C001F010F", "vvuvvuvww");

    /**
     * Filled by drawContractText. It is kept as a field so the catch block there can log the text
     * built so far when a span range is rejected.
     */
    private SpannableString contractSpanString;

    /**
     * Resolved in the constructor, so it is set before any lifecycle callback of this instance
     * runs. The activity has no fallback if it is missing.
     */
    private IPhoneNumActivity phoneNumActivityImpl;

    public PhoneNumActivity() {
        this.phoneNumActivityImpl = ServiceManager.getInstance().getService(
            IPhoneNumActivity.class);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_enter_phone_num;
    }

    @Override
    public int getVariableId() {
        return BindingIds.viewModelId;
    }

    @Override
    public void setTheme() {
        setTheme(R.style.Theme_Bke_Shopee_Material);
    }

    /**
     * One-shot guard: autoFocusEdit focuses and taps the field at most once per activity instance.
     * Nothing in this class resets it to false.
     */
    public boolean autoFocused = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Runs before every page-type check below, so those checks see the state built from the
        // extras.
        viewModel.parseArguments(getIntent().getExtras());

        //绑定手机号输入布局
        View phoneInputView = phoneNumActivityImpl
            .bindPhoneTextInputLayoutView(this, binding, viewModel);
        // The implementation builds the phone input view, and it is appended to the content
        // container here.
        binding.contentContainer.addView(phoneInputView);

        RelativeLayout mContainer = findViewById(R.id.user_phone_rl);
        // A tap anywhere on this row raises the soft keyboard, not just a tap on the field itself.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击后弹出键盘
                phoneNumActivityImpl.showSoftInput(PhoneNumActivity.this);
            }
        });

        //监听viewModel中的页面跳转事件
        viewModel.events.primaryEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance()
                    .d("PhoneNumActivity", StringDecryptor.decrypt("061F1A023236311C141918124F", "uwuuvwuuu")
                        + bundle.toString());
                // Each Bundle emitted on primaryEvent is logged and passed whole to openPage.
                // Bundles on the secondary event below go to openAltPage instead. Both observers
                // use this activity as lifecycle owner, so delivery follows its lifecycle.
                PageNavigator.openPage(PhoneNumActivity.this, bundle);
            }
        });
        viewModel.events.secondaryEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                Logger2.getInstance()
                    .d("PhoneNumActivity", StringDecryptor.decrypt("041F1A022437321E141B18124F", "wwuuwvvwu")
                        + bundle.toString());
                PageNavigator.openAltPage(PhoneNumActivity.this, bundle);
            }
        });
        //处理弹框
        if (StringDecryptor.decrypt("353A393B3035222A223F213F2A263E39253033", "vuwuuvvuu")
            .equals(viewModel.getUiState().getPageType())) {
            // The constant is the receiver of equals, so a null page type gives false and no
            // dialog is shown.
            showShopeeDialog();
        }

        //处理标题
        initTitle();

        //初始化其它UI
        phoneNumActivityImpl.initUi(this, viewModel, binding);
        //处理页面UI显示，是否显示下面的文字，protocol，联系文本
        if (!phoneNumActivityImpl.updateUI(this, binding, viewModel, viewModel.getUiState())) {
            // The contract text is drawn only when updateUI returns false and the page type
            // matches one of four constants. When updateUI returns true, this whole block is
            // skipped.
            if (StringDecryptor.decrypt("2430313E25232434233F3A38", "vuvwvwvuw")
                .equals(viewModel.getUiState().getPageType()) ||
                StringDecryptor.decrypt("253E382630332A3A3F383D363130292733313F25232434223C3938", "vvwvuvuvv")
                    .equals(viewModel.getUiState().getPageType()) ||
                StringDecryptor.decrypt("243F3927323326342C282433363537383E2A2532313E24222434213E3838", "wwvwwvvuu")
                    .equals(viewModel.getUiState().getPageType()) ||
                StringDecryptor.decrypt("383F222434282533303C25222434233E3939", "uvvvuwwvw")
                    .equals(viewModel.getUiState().getPageType())) {
                //显示联系内容
                binding.contractText.setVisibility(View.VISIBLE);
                drawContractText();
            }
        }
        // Called after the views and observers above are set up.
        viewModel.bindActivity(this);
        binding.contractText.setOnTouchListener(new PressTouchListener());
    }

    /**
     * 让输入框获取焦点，并延迟模拟一次点击
     */
    @Override
    public void autoFocusEdit(EditText editText) {
        // Skips the call if the field is null or not visible, if focus was already done, or if the
        // activity is finishing or destroyed. autoFocused is set before the delayed post, so a
        // second call during the 200 ms wait does nothing.
        if (editText != null && editText.getVisibility() == View.VISIBLE && !autoFocused
            && !isFinishing() && !isDestroyed()) {
            autoFocused = true;
            //将编辑框设置为可焦点和可触控
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            //延迟发送按下和抬起事件
            getWindow().getDecorView().postDelayed(() -> {
                // After 200 ms, a synthetic down and then up event at (10, 10) in the field's own
                // coordinates go straight to onTouchEvent. The field handles them the same way it
                // handles a real tap.
                editText.onTouchEvent(MotionEvent
                    .obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN, 10.f, 10.f, 0));
                editText.onTouchEvent(MotionEvent
                    .obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_UP, 10.f, 10.f, 0));
            }, 200);
        }
    }

    /**
     * Clickable span over the terms text. isClickAllowed from ThrottledClickableSpan decides
     * whether a click goes through; a rejected click is only logged.
     */
    private final ThrottledClickableSpan termsClickListener = new ThrottledClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                Logger2.getInstance().d("PhoneNumActivity", "openTerms");
                viewModel.openTerms(PhoneNumActivity.this);
            } else {
                Logger2.getInstance().v("PhoneNumActivity", "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Replaces the default link look: blue text, no underline. This span and the colour
            // span below give the same colour.
            ds.setColor(getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Same throttling and look as the terms span, but a click opens the privacy page through the
     * view model.
     */
    private final ThrottledClickableSpan privacyClickListener = new ThrottledClickableSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                Logger2.getInstance().d("PhoneNumActivity", "openPrivacy");
                viewModel.openPrivacy(PhoneNumActivity.this);
            } else {
                Logger2.getInstance().v("PhoneNumActivity", "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * 初始化协议文本下面的内容
     */
    private void drawContractText() {
        // The trailing space separates the agreement text from the terms link.
        String softwareAgreement =
            getResources().getString(R.string.bke_field_software_agreement_seabank) + " ";
        String terms = getResources().getString(R.string.bke_btn_sa_tos);
        String textTerms = StringDecryptor.decrypt("565357", "vuwvvuvuv");
        String privacy = getResources().getString(R.string.bke_btn_sa_pp);
        // Makes sure privacy ends with a fixed suffix: if its last character differs, the suffix
        // is appended. A non-empty string is required, because substring(length - 1) throws on an
        // empty one, and this line is outside the try.
        if (!StringDecryptor.decrypt("5B", "uuvvuuvvv")
            .equals(privacy.substring(privacy.length() - 1))) {
            privacy += StringDecryptor.decrypt("5B", "uuuwvvuwv");
        }

        // Text layout is prefix, terms, middle, privacy, then one space. That last space is why
        // every end index below subtracts 1.
        contractSpanString = new SpannableString(
            softwareAgreement + terms + textTerms + privacy + " ");
        // Worked example: prefix 10 chars, terms 5, middle 4, privacy 7 gives a length of 27. The
        // privacy span is [27-1-7, 26) = [19, 26) and the terms span is [26-7-4-5, 26-7-4) = [10,
        // 15), matching their offsets. If setSpan throws, any spans already set stay in place and
        // the text is still shown.
        try {
            //设置点击事件：只需要在点击的文字上设置
            contractSpanString.setSpan(termsClickListener,
                contractSpanString.length() - 1 - privacy.length() - textTerms.length() - terms
                    .length(),
                contractSpanString.length() - 1 - privacy.length() - textTerms.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contractSpanString.setSpan(privacyClickListener,
                contractSpanString.length() - 1 - privacy.length(),
                contractSpanString.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colour spans cover exactly the same ranges as the two clickable spans, so link
            // colour holds even where updateDrawState is not applied.
            contractSpanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                contractSpanString.length() - 1 - privacy.length() - textTerms.length() - terms.length(),
                contractSpanString.length() - 1 - privacy.length() - textTerms.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contractSpanString
                .setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                    contractSpanString.length() - 1 - privacy.length(),
                    contractSpanString.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            Logger2.getInstance()
                .w("PhoneNumActivity", StringDecryptor.decrypt(
                    "1207160235191B010717160321130E015513171C1B10124C", "vuwuvvuuu") + contractSpanString);
        }
        // A TextView routes taps on ClickableSpans through its movement method, so one must be set
        // for the two links to respond.
        binding.contractText.setMovementMethod(new SafeLinkMovementMethod());
        binding.contractText.setHintTextColor(Color.TRANSPARENT);
        //把使用协议的文字及超链接设置到TextView中
        binding.contractText.setText(contractSpanString);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        // The first matching group of page-type constants wins, and a null page type falls through
        // to the last branch. The first three groups show titleText with different strings. The
        // last group and the default hide titleText and set the activity title instead.
        if (StringDecryptor.decrypt("2532313F24222736223E3838", "wwvvwvuwv")
            .equals(viewModel.getUiState().getPageType())) {
            binding.titleText.setText(R.string.bke_field_sign_up_mobile_number);
        } else if (StringDecryptor.decrypt("243E3926333229393E393D373133282430303E25222437233F3A39", "wvvvvwvuw")
            .equals(viewModel.getUiState().getPageType()) ||
            StringDecryptor.decrypt("243D3A25323025372C2826303435343B3D2A2530323C24212737213E3A3B", "wuuuwuuvu")
                .equals(viewModel.getUiState().getPageType()) ||
            StringDecryptor.decrypt("383E232437292730303C24232437223C3A39", "uwwvvvuuw")
                .equals(viewModel.getUiState().getPageType())) {
            binding.titleText.setText(R.string.bke_field_confirm_mobile_number);
        } else if (StringDecryptor.decrypt("3138273239222825342424223A2432", "wwuuvvwuu")
            .equals(viewModel.getUiState().getPageType()) ||
            StringDecryptor.decrypt("3039243238212826362525213A253128262533293A3A303C39", "vvvuwuwvw")
                .equals(viewModel.getUiState().getPageType())) {
            binding.titleText.setText(R.string.bke_field_enter_your_mobile_number);
        } else if (StringDecryptor.decrypt("3A393028213C3B3029253E3B", "uwuwuuvuv")
            .equals(viewModel.getUiState().getPageType()) ||
            StringDecryptor.decrypt("38383329213C38332A27372525223A2732", "wvvvuuuvu")
                .equals(viewModel.getUiState().getPageType())) {
            binding.titleText.setText(R.string.bke_title_activity_enter_phone_number);
        } else if (StringDecryptor.decrypt("2327313723302A3A3A313E3B292734262522392531", "vwuvwuuvu")
            .equals(viewModel.getUiState().getPageType()) ||
            StringDecryptor.decrypt("313A25323A232925372426203A2733292539242128393A303F3B", "wuwuuwvuv")
                .equals(viewModel.getUiState().getPageType())) {
            binding.titleText.setVisibility(View.GONE); //隐藏标题
            setTitle(R.string.bke_field_enter_your_mobile_number);
        } else {
            binding.titleText.setVisibility(View.GONE); //隐藏标题
            setTitle(R.string.bke_title_activity_enter_phone_number);
        }
    }

    /**
     * 显示弹框：Seabank、shopeeLogin
     */
    private void showShopeeDialog() {
        // A logged-in or guest session only logs both flags at error level, and no dialog is
        // shown.
        if (AppHolder.getInstance().isLoggedIn() || AppHolder.getInstance().isGuest()) {
            Logger2.getInstance().e("PhoneNumActivity", StringDecryptor.decrypt(
                "36171B1B1A0257051D1A0155111C171B19125514101614030413551213013411001E15102006111401134D",
                "uvuuuvwvu")
                + AppHolder.getInstance().isLoggedIn()
                + StringDecryptor.decrypt("5556551013013118041613112206111603134F", "uvuwvuwwv")
                + AppHolder.getInstance().isGuest());
        } else {
            cancelDialog();
            confirmDialog = new CommonDialog.Builder(this)
                .setMsgId(R.string.bke_alert_shopee_login_desc)
                .setPositiveId(R.string.bke_alert_continue_login_desc)
                .setNegativeId(R.string.bke_alert_back_signup_desc)
                .build();
            // The title view is hidden, so the dialog shows only the message and its two buttons.
            TextView tvTitle = confirmDialog.findViewById(R.id.dialog_title);
            tvTitle.setVisibility(View.GONE);
            // Both buttons only notify the view model; any navigation that follows comes through
            // the events observed in initContentView.
            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void positiveButtonClick() {
                    viewModel.onPositiveClick();
                }

                @Override
                public void negativeButtonClick() {
                    viewModel.onNegativeClick();
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean needFixToolbar() {
        return false;
    }

    @Override
    public void onSeabankClick(View v) {
        // Click handling for this page lives entirely in the implementation.
        phoneNumActivityImpl.onSeabankClick(this, viewModel, binding, v);
    }

    @Override
    public void onToolbarBackPressed() {
        phoneNumActivityImpl.onToolbarBackPressed(this, viewModel, binding);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        phoneNumActivityImpl.onWindowFocusChanged(this, hasFocus, viewModel);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The implementation sees each touch first, but its result is ignored. super always
        // dispatches the event, so the implementation cannot consume it.
        phoneNumActivityImpl.dispatchTouchEvent(this, ev, false);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View view) {
        // Clicks go to ClickDispatcher, which receives this activity and the clicked view.
        ClickDispatcher.dispatch(this, view);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Begin and end markers bracket only the super call. onRestart, onResume and onStart
        // follow the same pattern.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(bundle);
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}
