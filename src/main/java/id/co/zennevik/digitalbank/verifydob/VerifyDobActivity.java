/*
 * Asks the user for a date of birth and submits it for verification. Intent extras are bound into
 * the view model before anything reads its request params. The scene from those params decides
 * whether the message is plain text or carries a tappable link that switches login type and closes
 * the screen. Tapping the date row opens a picker that writes the chosen date into titleText and
 * enables confirm. The continue button sends that text through formatDob to startVerifyDob, and
 * dialog messages posted by the view model appear in a dialog whose positive button closes the
 * screen.
 */
package id.co.zennevik.digitalbank.verifydob;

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

import com.dalveren.apm.base.activity.LaunchTracker;
import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.biz.base.mvvm.BaseMvvmActivity;
import com.dalveren.bke.biz.user.constant.LoginType;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.react_lib.core.ActivityVerifyDobBinding;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DatePickerHelper;
import com.dalveren.react_lib.core.DebouncedClickSpan;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.SwitchLoginTypeEvent;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.TextMovementMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@Route2(path = "/user/verify_dob")
public class VerifyDobActivity extends BaseMvvmActivity<ActivityVerifyDobBinding, VerifyDobViewModel>
        implements SeabankClickListener {

    public static final String TAG = "VerifyDobActivity";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // This must run before the scene checks below, because getRequestParams reads what
        // bindArguments stored.
        viewModel.bindArguments(getIntent().getExtras());
        observeDialogMessage();
        // Scenes other than the two checked here leave messageText exactly as the layout binding
        // set it.
        if ("FORGOT_PASSWORD_PRE_LOGIN".equals(viewModel.getRequestParams().getScene())) {
            String text = getString(R.string.bke_subtitle_verify_your_identity_from_forgot_pw);
            binding.messageText.setMovementMethod(new TextMovementMethod());
            binding.messageText.setHintTextColor(Color.TRANSPARENT);
            binding.messageText.setText(text);
        } else if ("FORGOT_SECURE_PIN_PRE_LOGIN".equals(viewModel.getRequestParams().getScene())) {
            // applyRichTextLink reads the text already in messageText, so the link is only drawn
            // when the bound text contains the link phrase.
            applyRichTextLink();
        }
        ((RelativeLayout) findViewById(R.id.rl_dob_select_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map goes from localized month name to zero-based index and is rebuilt on
                // every tap, so it follows the current locale's names.
                Map<String, Integer> monthMap = new HashMap<>();
                ArrayList<String> monthList =  DatePickerHelper.getMonthNames(VerifyDobActivity.this);
                for(int i=0;monthList!=null && i < monthList.size(); i++){
                    monthMap.put(monthList.get(i), i);
                }
                DialogUtils.showDatePickerDialog(VerifyDobActivity.this, binding.titleText.getText().toString(),monthList.toArray(new String[0]) , new SeaBankDatePickerDialog.OnDateSelectListener() {
                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        AdapterCore.getLogHandler().d(TAG, "year is " + year + ", month is " + month);
                        // A month string missing from the map makes the callback return without
                        // closing the dialog or changing the date.
                        if (!monthMap.containsKey(month)) {
                            return;
                        }
                        // The index is zero-based, so the first name in the list gives 0 + 1 = 1
                        // and the twelfth gives 12.
                        int numberMonth = monthMap.get(month) + 1;
                        // Built as day-month-year; for example, day "5", month index 2 and year
                        // "1990" join as formatMonthOrDay(5), formatMonthOrDay(3) and "1990" with
                        // hyphens.
                        String dob = (DialogUtils.formatMonthOrDay(Integer.parseInt(day)) + "-" + DialogUtils.formatMonthOrDay(numberMonth) + "-" + year);
                        binding.titleText.setText(dob);
                        binding.subtitleText.setVisibility(View.VISIBLE);
                        // titleText was just set to a non-empty string, so this enables confirm on
                        // every accepted pick.
                        binding.confirmButton.setEnabled(!TextUtils.isEmpty(binding.titleText.getText()));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void onSeabankClick(View view) {
        if (view.getId() == R.id.btn_continue_dob_verify) {
            // The displayed day-month-year text is reformatted by the view model before
            // submission, so the wire format is decided there.
            String dob = viewModel.formatDob(binding.titleText.getText().toString());
            viewModel.startVerifyDob(this, dob);
        }
    }

    public final void applyRichTextLink() {
        String text = (String) binding.messageText.getText();
        String needDrawContractText = getString(R.string.bke_subtitle_verify_your_identity_rich_text);
        // The trailing space comes after the original text, so indices found in text stay valid
        // inside spannableString.
        SpannableString spannableString = new SpannableString(text + " ");
        try {
            // These returns leave through the try block before the setText below, so messageText
            // keeps its plain text and gets no link.
            if (TextUtils.isEmpty(text) || TextUtils.isEmpty(needDrawContractText)) {
                return;
            }
            // Only the first occurrence of the phrase is linked.
            int startIndex = text.indexOf(needDrawContractText);
            if (startIndex == -1) {
                return;
            }
            int spanLength = needDrawContractText.length();
            // The click span and the colour span cover the same range; the exclusive flags stop
            // either one from spreading to text inserted at its edges.
            spannableString.setSpan(contractClickSpan, startIndex, startIndex + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)), startIndex, startIndex + spanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // After a failure the spannable is still applied below, carrying whatever spans were
            // set before the exception.
            AdapterCore.getLogHandler().w(TAG, "drawContractText failed:" + spannableString);
        }
        // A movement method on the TextView is what lets taps reach the click span.
        binding.messageText.setMovementMethod(new TextMovementMethod());
        binding.messageText.setHintTextColor(Color.TRANSPARENT);
        binding.messageText.setText(spannableString);
    }

    /**
     * A field initializer, so the span already exists when initContentView calls
     * applyRichTextLink.
     */
    public final DebouncedClickSpan contractClickSpan = new DebouncedClickSpan() {
        @Override
        public void onClick(@NonNull View widget) {
            // The debounce check in the base span drops rapid repeat taps, so the event is posted
            // and the screen closed only once per burst.
            if (super.shouldHandleClick()) {
                AdapterCore.getLogHandler().i(TAG, "goto pwd login");
                SwitchLoginTypeEvent event = new SwitchLoginTypeEvent(LoginType.QUICK);
                // The switch request goes over the event bus to whichever subscriber handles login
                // type, and this screen finishes right after posting.
                EventBus2.getDefault().post(event);
                VerifyDobActivity.this.finish();
            } else {
                AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!");
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // Overrides the default link look: the colour matches the ForegroundColorSpan and the
            // underline is removed.
            ds.setColor(VerifyDobActivity.this.getResources().getColor(R.color.bke_blue));
            ds.setUnderlineText(false);
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_dob;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void onClick(View view) {
        // Every click goes through ClickDebouncer with this activity as the listener.
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LaunchTracker.recordLaunchSource(this, "onCreate");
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

    public final void observeDialogMessage() {
        viewModel.dobEvents.dobLiveData.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle bundle) {
                // Missing keys come back as null, which is passed unchanged to the dialog builder.
                String msg = bundle.getString("msg");
                String title = bundle.getString("title");
                CommonDialog commonDialog = new CommonDialog.Builder(VerifyDobActivity.this).setPositiveId(R.string.bke_btn_got_it).setTitleMsg(title).setMsg(msg).build();
                commonDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                    @Override
                    public void positiveButtonClick() {
                        // Confirming the dialog closes the whole verification screen; the negative
                        // callback does nothing.
                        finish();

                    }

                    @Override
                    public void negativeButtonClick() {

                    }
                });
                // The dialog is stored through the base class before being shown, so that class
                // holds the one currently displayed.
                setConfirmDialog(commonDialog);
                showConfirmDialog();
            }
        });
    }
}
