/*
 * Runs a verification page that pairs an NIK with a date of birth. The NIK comes from the view
 * model's nik field, and the date is picked in a dialog and written into nikText. initContentView
 * passes the intent extras to the view model and then wires inputChanged events to the continue
 * button's enabled state and messageDialog events to a message dialog. When the login mode and
 * source page match set values, the subtitle is replaced with forgot-password wording or turned
 * into a tappable link that posts a LoginEvent with LoginType.QUICK and closes the page. Continue
 * submits the trimmed NIK with an encrypted copy of the date text.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.MvvmActivity;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.datePicker.BirthdayPickerDialog;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickTracker;
import com.dalveren.react_lib.core.DatePickerHelper;
import com.dalveren.react_lib.core.EventCenter;
import com.dalveren.react_lib.core.Logger2;
import com.dalveren.react_lib.core.ThrottledClickSpan;
import com.dalveren.react_lib.core.LoginEvent;
import com.dalveren.react_lib.core.MonthProvider;
import com.dalveren.react_lib.core.PageRoute;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.StringDecryptor;
import com.dalveren.react_lib.core.TouchMovementMethod;
import com.dalveren.react_lib.core.VerifyNikDobBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@PageRoute(path = "/user/nikdob")
public class VerifyNikDobActivity extends MvvmActivity<VerifyNikDobBinding, VerifyNikDobViewModel> implements SeabankClickListener {
    private static final String TAG = StringDecryptor.decrypt("2313051F130C381E1D3119153716011F011F010F", "uvwvuuvwv");

    /**
     * Builds the subtitle from string resources, not from the view's current text, and makes the
     * rich-text part of it a link. A new click span is created on each call.
     */
    private void drawPwdLogin() {
        String plain = getString(R.string.bke_subtitle_verify_your_identity);
        String richText = getString(R.string.bke_subtitle_verify_your_identity_rich_text);

        // An allowed tap, per ThrottledClickSpan.isClickAllowed, posts a LoginEvent with
        // LoginType.QUICK and finishes this activity; a throttled tap is only logged.
        ThrottledClickSpan pwdLoginListener = new ThrottledClickSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (super.isClickAllowed()) {
                    Logger2.getInstance().i("VerifyNikDobActivity", "goto pwd login");
                    LoginEvent event = new LoginEvent();
                    event.setLoginType(LoginType.QUICK);
                    EventCenter.getDefault().post(event);
                    finish();
                } else {
                    Logger2.getInstance().v("VerifyNikDobActivity", "Preventing too much times click!");
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.bke_blue));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannable = new SpannableString(plain + " ");
        try {
            // An empty string, or rich text not found in the plain text, returns before anything
            // is applied, leaving the layout's subtitle in place. Example: rich text at index 10
            // with length 8 gives the span range 10 to 18.
            if (TextUtils.isEmpty(plain) || TextUtils.isEmpty(richText)) {
                return;
            }
            int start = plain.indexOf(richText);
            if (start == -1) {
                return;
            }
            int end = start + richText.length();
            spannable.setSpan(pwdLoginListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            Logger2.getInstance().w("VerifyNikDobActivity", StringDecryptor.decrypt("11041401341818020514150122120F025611141F1913134D", "uvuvwwvvw") + spannable);
        }


        // TouchMovementMethod routes taps to the click span, and the transparent hint colour hides
        // the hint text.
        binding.subtitleText.setMovementMethod(new TouchMovementMethod());
        binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
        binding.subtitleText.setText(spannable);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_nikdob;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Continue is allowed only when the NIK length equals the bke_nik_number_length_max integer
     * exactly and nikText is not empty. Example: with a maximum of 16, a 15-character NIK keeps
     * continue disabled even after a date is chosen.
     */
    private boolean checkNikAndDobStatus() {
        String nikStr = viewModel.nik.get();
        return nikStr.length() == getApplication().getResources().getInteger(R.integer.bke_nik_number_length_max) && !TextUtils.isEmpty(binding.nikText.getText());
    }

    private void initInputContainer() {
        // Every input change from the view model recomputes the enabled state. The event's string
        // value itself is not used.
        viewModel.events.inputChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                binding.continueButton.setEnabled(checkNikAndDobStatus());
            }
        });

        // The title and message come from the event Bundle under two keys. The dialog is shown
        // through DatePickerHelper with a null fourth argument, and this activity does not finish
        // here.
        viewModel.events.messageDialog.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle event) {
                String message = event.getString(StringDecryptor.decrypt("1B0511", "vvvuuvvuu"));
                String title = event.getString(StringDecryptor.decrypt("011C021A10", "uuvvuuwuu"));
                DatePickerHelper.showMessageDialog(VerifyNikDobActivity.this, title, message, null);
            }
        });
        // Subtitle changes happen only when the mode matches. Within that mode, one source page
        // shows the forgot-password text and another calls drawPwdLogin.
        if (StringDecryptor.decrypt("373B33", "uuwvwvvwu").equals(viewModel.getLoginInfo().getMode())) {
            if (StringDecryptor.decrypt("313A25313A22292534242620392732292527322A3B39323F38", "wuwvuvvuu").equals(viewModel.getLoginInfo().getFromPage())) {
                binding.subtitleText.setMovementMethod(new TouchMovementMethod());
                binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
                binding.subtitleText.setText(getString(R.string.bke_subtitle_verify_your_identity_from_forgot_pw));
            } else if (StringDecryptor.decrypt("3038273239212925323522273029253F38282625302A3A3A313F39", "vwuuvuvvw")
                    .equals(viewModel.getLoginInfo().getFromPage())) {
                drawPwdLogin();
            }
        }
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Arguments must reach the view model before initInputContainer reads the login info.
        viewModel.setArguments(getIntent().getExtras());
        initInputContainer();
        RelativeLayout dob_select = findViewById(R.id.rl_dob_select_date);
        StringDecryptor.decrypt("5B", "vwvvwvuwv");
        // Each tap rebuilds the month name-to-index map, so lookups on selection use the same list
        // the picker displays.
        dob_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // month name -> zero-based month index
                Map<String, Integer> monthMap = new HashMap<>();
                ArrayList<String> months = MonthProvider.getMonths(VerifyNikDobActivity.this);
                for (int i = 0; months != null && i < months.size(); i++) {
                    monthMap.put(months.get(i), i);
                }

                // The current nikText is passed to the picker as its starting value.
                DatePickerHelper.showDatePicker(VerifyNikDobActivity.this, binding.nikText.getText().toString(), months.toArray(new String[0]), new BirthdayPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        Logger2.getInstance().d("VerifyNikDobActivity", StringDecryptor.decrypt("0F101607551E0657", "vuwuuwuwv") + year + StringDecryptor.decrypt("59571A1818021E551E0657", "uwwwvvvuw") + month);
                        String monthStr = DatePickerHelper.padNumber(monthMap.get(month) + 1);
                        String dayStr = DatePickerHelper.padNumber(Integer.parseInt(day));
                        String selectText = dayStr+ StringDecryptor.decrypt("5B", "vwuuvwvvu") + monthStr + StringDecryptor.decrypt("5B", "vvwwvuwwu") + year;
                        binding.nikText.setText(selectText);
                        binding.nikIndicator.setVisibility(View.VISIBLE);
                        binding.continueButton.setEnabled(checkNikAndDobStatus());
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_continue_nikdob_verify) {
            String encryptDob = this.viewModel.encrypt(binding.nikText.getText().toString());
            viewModel.submit(VerifyNikDobActivity.this, viewModel.nik.get().trim(), encryptDob);
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(this, view);
    }

    /**
     * Each lifecycle override places ActivityLifecycleManager begin and end calls around the
     * superclass call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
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
