/*
 * Runs a date-of-birth verification page. The user picks a birthday in a picker dialog, and the
 * chosen date is written into dobText as day, month and year joined by separators. The continue
 * button passes an encrypted copy of that text to the view model's submit. initContentView first
 * hands the intent extras to the view model and subscribes to its dialogMessage events. It then
 * uses the source page in the login info to show a plain subtitle or to turn part of it into a
 * tappable link, which posts a LoginEvent with LoginType.QUICK and closes the page.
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
import com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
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
import com.dalveren.react_lib.core.VerifyDobBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@PageRoute(path = "/user/verify_dob")
public class VerifyDobActivity extends MvvmActivity<VerifyDobBinding, VerifyDobViewModel> implements SeabankClickListener {
    private static final String TAG = StringDecryptor.decrypt("2013041F100E311A143715021F001E010C", "vvvvvwuuv");

    /**
     * Supplies the layout resource for the base activity, and below it the data-binding variable
     * id (BR.viewModel) through which the view model is bound into that layout.
     */
    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_dob;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    /**
     * Makes the part of the subtitle's current text that matches the rich-text string clickable
     * and blue. Example: if the subtitle were "Continue or use password" and the rich text "use
     * password", indexOf gives start 12 and end 24, so only those twelve characters get the click
     * span and colour span. A space is appended to the spannable, but the span range is computed
     * on the subtitle alone.
     */
    private void drawPwdLogin() {
        String subtitle = (String) binding.subtitleText.getText();
        String richText = getString(R.string.bke_subtitle_verify_your_identity_rich_text);
        SpannableString spannableString = new SpannableString(subtitle + " ");

        try {
            // An empty subtitle or rich text returns before the movement method and text are set,
            // so the subtitle stays exactly as laid out; the same holds when the rich text is not
            // found.
            if (TextUtils.isEmpty(subtitle) || TextUtils.isEmpty(richText)) {
                return;
            }
            int start = subtitle.indexOf(richText);
            if (start == -1) {
                return;
            }
            int end = start + richText.length();
            // The click span and a separate ForegroundColorSpan cover the same range; the click
            // span's updateDrawState also sets the colour and turns off the underline.
            spannableString.setSpan(pwdLoginListener, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // Any exception while placing spans is only logged. The spannable, with whatever spans
            // were already added, is still applied to the view below.
            Logger2.getInstance().w("VerifyDobActivity", StringDecryptor.decrypt("12051600351819020517140323130F035611171E1B12124D", "vwwwvwwvw") + spannableString);
        }


        // TouchMovementMethod lets the text view pass taps to the clickable span. The transparent
        // hint colour keeps the hint text from showing.
        binding.subtitleText.setMovementMethod(new TouchMovementMethod());
        binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
        binding.subtitleText.setText(spannableString);
    }

    /**
     * Click span for the password-login link. isClickAllowed from ThrottledClickSpan gates
     * repeated taps. An allowed tap posts a LoginEvent with LoginType.QUICK through EventCenter
     * and finishes this activity; a blocked tap is only logged.
     */
    private final ThrottledClickSpan pwdLoginListener = new ThrottledClickSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            if (super.isClickAllowed()) {
                Logger2.getInstance().i("VerifyDobActivity", "goto pwd login");
                LoginEvent event = new LoginEvent();
                event.setLoginType(LoginType.QUICK);
                EventCenter.getDefault().post(event);
                finish();
            } else {
                Logger2.getInstance().v("VerifyDobActivity", "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    /**
     * Subscribes to the view model's dialogMessage events for as long as this activity is an
     * active observer. Each Bundle supplies a message and a title under two keys. The dialog has
     * only a positive "got it" button, and pressing it finishes the activity. The dialog is
     * registered with setConfirmDialog before showConfirmDialog displays it.
     */
    private void initInputContainer() {
        viewModel.events.dialogMessage.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                String message = bundle.getString(StringDecryptor.decrypt("180611", "uuvvuvvvw"));
                String title = bundle.getString(StringDecryptor.decrypt("031E031913", "wwwuvvvvu"));
                CommonDialog commonDialog = new CommonDialog.Builder(VerifyDobActivity.this)
                        .setPositiveId(R.string.bke_btn_got_it)
                        .setTitleMsg(title)
                        .setMsg(message)
                        .build();
                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        finish();
                    }

                    // Left empty because no negative button is configured on this dialog.
                    @Override
                    public void negativeButtonClick() {

                    }
                });
                setConfirmDialog(commonDialog);
                showConfirmDialog();
            }
        });
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Arguments must reach the view model before getLoginInfo is read on the next lines.
        viewModel.setArguments(getIntent().getExtras());
        initInputContainer();
        // The source page picks the subtitle. One value shows the forgot-password wording with no
        // link, and another calls drawPwdLogin. Any other value leaves the layout's subtitle
        // unchanged.
        if (StringDecryptor.decrypt("3039243139232A25362525213924332A252533293A39313E3B", "vvvvvwuuw").equals(viewModel.getLoginInfo().getFromPage())) {
            binding.subtitleText.setMovementMethod(new TouchMovementMethod());
            binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
            binding.subtitleText.setText(getString(R.string.bke_subtitle_verify_your_identity_from_forgot_pw));
        } else if (StringDecryptor.decrypt("333A25323A232A2433362025302A273C39292527322A3938323E38", "uuwuuwuwv")
                .equals(viewModel.getLoginInfo().getFromPage())) {
            drawPwdLogin();
        }
        RelativeLayout dob_select = findViewById(R.id.rl_dob_select_date);
        StringDecryptor.decrypt("5B", "vuvwvvuuw");
        // Each tap rebuilds the month name-to-index map from MonthProvider. The names shown in the
        // picker and the names looked up on selection therefore come from the same list.
        dob_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // month name -> zero-based month index
                Map<String, Integer> monthMap = new HashMap<>();
                ArrayList<String> months = MonthProvider.getMonths(VerifyDobActivity.this);
                for (int i = 0; months != null && i < months.size(); i++) {
                    monthMap.put(months.get(i), i);
                }

                // The current dobText is passed as the picker's starting value.
                DatePickerHelper.showDatePicker(VerifyDobActivity.this, binding.dobText.getText().toString(), months.toArray(new String[0]), new BirthdayPickerDialog.OnDateSelectedListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        Logger2.getInstance().d("VerifyDobActivity", StringDecryptor.decrypt("0F121604561F0455", "vwwvvvwuv") + year + StringDecryptor.decrypt("5B561A1819031E561C0456", "wvwwwwvvu") + month);
                        if (!monthMap.containsKey(month)) {
                            return;
                        }
                        String monthStr = DatePickerHelper.padNumber(monthMap.get(month) + 1);
                        String dayStr = DatePickerHelper.padNumber(Integer.parseInt(day));
                        String selectText = dayStr + StringDecryptor.decrypt("58", "uwuvwwuvv") + monthStr + StringDecryptor.decrypt("5B", "vuvuwwvuw") + year;
                        binding.dobText.setText(selectText);
                        binding.dobIndicator.setVisibility(View.VISIBLE);
                        // dobText was just set to a non-empty date, so this enables the continue
                        // button.
                        binding.continueButton.setEnabled(!TextUtils.isEmpty(binding.dobText.getText()));
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_continue_dob_verify) {
            String encryptDob = viewModel.encrypt(binding.dobText.getText().toString());
            viewModel.submit(VerifyDobActivity.this, encryptDob);
        }
    }

    @Override
    public void onClick(View view) {
        ClickTracker.trackClick(this, view);
    }

    /**
     * Each lifecycle override places ActivityLifecycleManager begin and end calls around the
     * superclass call, so that span covers the platform's own work for that stage.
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
