/*
 * Collects a date of birth from a picker alongside a text value held in the view model, and hands
 * both to the view model for verification. initContentView binds the intent extras, subscribes to
 * view model state and wires the date row, whose picker writes a day-month-year string into the
 * visible date field. The continue button's enabled state is recomputed from isInputComplete after
 * a date is picked and whenever dobChanged fires, and clicks reach onSeabankClick through
 * ClickDebouncer. The request mode and scene decide whether the subtitle is a plain string or text
 * with a link that posts a login-type switch event and closes the screen. Lifecycle overrides
 * bracket each super call with begin and end tracker calls.
 */
package id.co.zennevik.digitalbank.nansese;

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
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BR;
import com.dalveren.react_lib.core.BkeActivityVerifyNikdobBinding;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DatePickerHelper;
import com.dalveren.react_lib.core.DebouncedClickSpan;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.EventBus2;
import com.dalveren.react_lib.core.Route2;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.SwitchLoginTypeEvent;
import com.dalveren.react_lib.core.TextMovementMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered under this route path so the router can open the screen.
 */
@Route2(path = "/user/nikdob")
public class VerifyNikDobActivity extends BaseMvvmActivity<BkeActivityVerifyNikdobBinding, VerifyNikDobViewModel> implements SeabankClickListener {
    public static final String TAG = "VerifyNikDobActivity";

    @Override
    public int getContentViewId() {
        return R.layout.bke_activity_verify_nikdob;
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        // Must run before observeViewModel, which reads the request params' mode and scene
        // immediately to choose the subtitle.
        viewModel.bindArguments(getIntent().getExtras());
        observeViewModel();

        ((RelativeLayout) findViewById(R.id.rl_dob_select_date)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on every tap, this maps each localized month name to its zero-based
                // position so the picker's chosen name can be turned back into a number.
                final Map<String, Integer> monthsMap = new HashMap<>();
                ArrayList<String> monthsName = DatePickerHelper.getMonthNames(VerifyNikDobActivity.this);
                for (int i=0; monthsName != null && i < monthsName.size(); i++) {
                    monthsMap.put(monthsName.get(i), i);
                }
                // The field's current text is passed as the picker's starting value.
                DialogUtils.showDatePickerDialog(VerifyNikDobActivity.this, binding.dobText.getText().toString(),
                        monthsName.toArray(new String[0]), new SeaBankDatePickerDialog.OnDateSelectListener() {
                            @Override
                            public void onSelectDate(String year, String day,String monthName, Dialog dialog) {
                                AdapterCore.getLogHandler().d(TAG, "year is " + year +", month is " + monthName);
                                // Adds one to get a calendar month; for example, picking the fifth
                                // name gives index 4, so month is 5 and day "7" yields
                                // formatMonthOrDay(7) + "-" + formatMonthOrDay(5) + "-" + year.
                                int month = monthsMap.get(monthName) + 1;
                                // dd-MM-yyyy
                                String fullDate = DialogUtils.formatMonthOrDay(Integer.parseInt(day)) + "-" + DialogUtils.formatMonthOrDay(month) + "-" + year;
                                binding.dobText.setText(fullDate);
                                binding.dobIndicator.setVisibility(View.VISIBLE);
                                // Filling the field changes one half of the completeness check, so
                                // the button state is recomputed here.
                                binding.btnContinue.setEnabled(isInputComplete());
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
    public void onSeabankClick(View v) {
        // Only the verify button is acted on; any other view reaching this handler is ignored.
        if (v.getId() == R.id.btn_continue_nikdob_verify) {
            // The shown date is converted by the view model's formatDob, while the first argument
            // is the view model's own text, trimmed.
            String dob = viewModel.formatDob(binding.dobText.getText().toString());
            viewModel.startVerifyNikAndDob(this, viewModel.dobText.get().trim(), dob);
        }
    }

    /**
     * Makes the part of the subtitle equal to the rich-text string blue and clickable. If either
     * string is empty or the rich part is not found, the early return also skips the three binding
     * calls after the try, so the subtitle is left as it was.
     */
    public final void setupContractText() {
        String protectProcessRichText = getString(R.string.bke_subtitle_verify_your_identity);
        final String allRichText = getString(R.string.bke_subtitle_verify_your_identity_rich_text);

        DebouncedClickSpan pwdClickListener = new DebouncedClickSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint textPaint) {
                // Paints the link blue without an underline.
                textPaint.setColor(getResources().getColor(R.color.bke_blue));
                textPaint.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // shouldHandleClick from the debounced span base lets rapid repeat taps through
                // only when it allows.
                if (super.shouldHandleClick()) {
                    AdapterCore.getLogHandler().i(TAG, "goto pwd login");

                    // Requests a switch to the QUICK login type, then closes this screen.
                    SwitchLoginTypeEvent loginEvent = new SwitchLoginTypeEvent(LoginType.QUICK);

                    EventBus2.getDefault().post(loginEvent);
                    finish();
                } else {
                    AdapterCore.getLogHandler().v(TAG, "Preventing too much times click!");
                }
            }
        };

        // Built before the try so the catch block can include it in its log; the trailing space
        // follows the subtitle text.
        SpannableString ss = new SpannableString(protectProcessRichText + " ");
        try {
            if (TextUtils.isEmpty(protectProcessRichText) || TextUtils.isEmpty(allRichText)) {
                return;
            }

            // For a subtitle "A B C" with rich part "B", the start is 2 and both spans cover index
            // 2 up to 3.
            int permBeginPos = protectProcessRichText.indexOf(allRichText);

            if (permBeginPos == -1) {
                return;
            }

            ss.setSpan(pwdClickListener, permBeginPos,
                    permBeginPos + allRichText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A colour span is added on top of the click span's own draw state, so the range is
            // blue either way.
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bke_blue)),
                    permBeginPos, permBeginPos + allRichText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception exc) {
            AdapterCore.getLogHandler().w(TAG, "drawContractText failed:" + ss);
        }
        // A movement method is needed for the clickable span to receive taps.
        binding.subtitleText.setMovementMethod(new TextMovementMethod());
        binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
        binding.subtitleText.setText(ss);
    }

    public final void observeViewModel() {
        viewModel.uiState.dobChanged.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String trigger) {
                binding.btnContinue.setEnabled(isInputComplete());
            }
        });

        viewModel.uiState.verifyErrorEvent.observe(this, new Observer<Bundle>() {
            @Override
            public void onChanged(Bundle data) {
                String title = data.getString("title");
                String errorMsg = data.getString("msg");
                DialogUtils.showAlertDialog(VerifyNikDobActivity.this, title, errorMsg, null);
            }
        });

        // The subtitle is replaced only in mode "BND" with one of these two scenes; any other
        // combination keeps the layout's text.
        if ("BND".equals(viewModel.getRequestParams().getMode())) {
            if ("FORGOT_PASSWORD_PRE_LOGIN".equals(viewModel.getRequestParams().getScene())) {
                binding.subtitleText.setMovementMethod(new TextMovementMethod());
                binding.subtitleText.setHintTextColor(Color.TRANSPARENT);
                binding.subtitleText.setText(getString(R.string.bke_subtitle_verify_your_identity_from_forgot_pw));
            } else if ("FORGOT_SECURE_PIN_PRE_LOGIN".equals(viewModel.getRequestParams().getScene())) {
                setupContractText();
            }
        }
    }

    public final boolean isInputComplete() {
        // The view model text must be exactly the configured length; with a configured 16, a
        // 15-character value returns false.
        if (viewModel.dobText.get().length() != getApplication().getResources().getInteger(R.integer.bke_nik_number_length_max)) {
            return false;
        }

        // A date must also have been picked.
        if (TextUtils.isEmpty(binding.dobText.getText())) {
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View view) {
        // Every click is routed through ClickDebouncer with this activity as the target.
        ClickDebouncer.dispatchClick(this, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launch source is recorded before the create timing begins.
        LaunchTracker.recordLaunchSource(this, "onCreate");
        ActivityLifecycleManager.createBegin(this);
        // Begin and end calls surround super so the tracker spans the base class work; the same
        // pattern repeats below.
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
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }
}
