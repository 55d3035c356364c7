/*
 * Builds a form that collects an NIK number and a date of birth, and hands both to a Callback when
 * the verify button is pressed. The constructor inflates the binding, resolves the host Activity
 * and then sets up the UI. If ServiceLocator2 supplies an IDBNikDobView, that implementation sets
 * up the UI. Otherwise the built-in initUi wires the date picker row, the NIK text watcher and the
 * verify button. The verify button is enabled only when checkNikAndDobStatus passes, and that
 * check is re-run after each date pick and each NIK edit.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.nikdob;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.arraytextview.DBBaseView;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.BkeNikDobVerifyBinding;
import com.dalveren.react_lib.core.ClickDebouncer;
import com.dalveren.react_lib.core.DatePickerHelper;
import com.dalveren.react_lib.core.DialogUtils;
import com.dalveren.react_lib.core.SeabankClickListener;
import com.dalveren.react_lib.core.ServiceLocator2;
import com.dalveren.react_lib.core.StringDecoder;
import com.dalveren.react_lib.core.ActivityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DBNikDobVerifyView extends DBBaseView implements SeabankClickListener {

    private static final String TAG = StringDecoder.applyKey("3335391F1C331A142312051E100E211C1302", "wwwvwwuvu");
    private Callback callback;

    /**
     * A null lookup result means no replacement is registered, and the constructor then falls back
     * to the local initUi. Field initializers run right after super(), so this value is already
     * set when the constructor body checks it.
     */
    private IDBNikDobView idbNikDobViewImpl = ServiceLocator2.getInstance().getService(IDBNikDobView.class);

    private final BkeNikDobVerifyBinding binding;
    /**
     * Resolved from the constructor's Context and may be null; the month names and the date picker
     * dialog both use it.
     */
    private final Activity mActivity;


    /**
     * Runs only when no IDBNikDobView service is registered.
     */
    private void initUi() {
        RelativeLayout relativeLayout = findViewById(R.id.rl_verify_dob_select_date);
        StringDecoder.applyKey("5B", "vvvuwwuvv");
        relativeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps each localized month name to its zero-based position, so the name the
                // picker returns can be turned back into a number.
                Map<String, Integer> map = new HashMap<>();
                ArrayList<String> monthNames = DatePickerHelper.getMonthNames(mActivity);
                for (int i = 0; monthNames != null && i < monthNames.size(); i++) {
                    map.put(monthNames.get(i), i);
                }
                if (monthNames != null) {
                    // The current date text is passed in along with the month names.
                    DialogUtils.showDatePickerDialog(mActivity, binding.dobDateText.getText().toString(), monthNames.toArray(new String[0]), new SeaBankDatePickerDialog.OnDateSelectListener() {
                        @Override
                        public void onSelectDate(String year, String day, String month, Dialog dialog) {
                            AdapterCore.getLogHandler().d("DBNikDobVerifyView", StringDecoder.applyKey("0E131607551F0655", "wvwuuvuuv") + year +
                                    StringDecoder.applyKey("5B55181A19031E571F0455", "wuuuwwvwv") + month);
                            //need format date
                            int mon = map.get(month) + 1;
                            // Builds the date as day, separator, month, separator, year, with day
                            // and month each passed through formatMonthOrDay. This is the order
                            // that handleDobFormat later reverses.
                            String date = DialogUtils.formatMonthOrDay(Integer.parseInt(day)) +
                                    StringDecoder.applyKey("5B", "vuvuwwwww") + DialogUtils.formatMonthOrDay(mon) +
                                    StringDecoder.applyKey("5A", "wwuuvvuwu") + year;
                            binding.dobDateText.setText(date);
                            // Picking a date can complete the form, so the button state is
                            // re-evaluated here as well as in the NIK watcher.
                            binding.verifyButton.setEnabled(checkNikAndDobStatus());
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    AdapterCore.getLogHandler().d("DBNikDobVerifyView", "get months is null ~");
                }
            }
        });
        binding.nikInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-checked on every edit, so deleting a digit disables the button again.
                binding.verifyButton.setEnabled(checkNikAndDobStatus());
            }
        });
        binding.verifyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the click handler directly, without going through onClick and
                // ClickDebouncer.
                onSeabankClick(v);
            }
        });
    }

    /**
     * Splits the displayed date on a decoded separator. With exactly three parts it joins them in
     * reverse order with nothing between. For example, parts "05", "03" and "1990" give
     * "19900305". Empty input, or any other number of parts, yields an empty string.
     */
    public String handleDobFormat(String dobDate) {
        if (TextUtils.isEmpty(dobDate)) {
            AdapterCore.getLogHandler().e("DBNikDobVerifyView", "handleDobFormat dobDate is null ~");
            return "";
        }
        StringDecoder.applyKey("5A", "wvuuuvwvv");
        String[] split = dobDate.split(StringDecoder.applyKey("5A", "wwvwvvwvu"));
        if (split.length == 3) {
            return split[2] + split[1] + split[0];
        }
        return "";
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // Only the verify button id triggers the callback. The NIK is passed as typed and the date
        // in its reordered form.
        if (id == R.id.btn_verify_nikdob) {
            if (callback != null) {
                callback.onNext(this, binding.nikInput.getText().toString(), handleDobFormat(binding.dobDateText.getText().toString()));
            }
        }
    }

    public DBNikDobVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBNikDobVerifyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = BkeNikDobVerifyBinding.inflate(LayoutInflater.from(getContext()));
        mActivity = ActivityUtil.getActivity(context);
        // A null Activity is only logged, and construction continues.
        if (mActivity == null) {
            AdapterCore.getLogHandler().e(StringDecoder.applyKey("3337391C1D3219142312071E130F201F1302", "wuwuvvvvu"), StringDecoder.applyKey("16000504121B013416011C011F030C551C06551B021A1B", "uuwvwuuuu"));
        }
        // The binding is inflated without a parent, so its root must be added here to appear
        // inside this view.
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        if (idbNikDobViewImpl != null) {
            idbNikDobViewImpl.initUi(binding);
        } else {
            initUi();
        }
    }

    private boolean checkNikAndDobStatus() {
        // Passes only when the NIK length exactly equals the bke_nik_number_length_max integer
        // resource and a date has been chosen. A shorter or longer NIK fails.
        return binding.nikInput.getText().length() == getContext().getResources().getInteger(R.integer.bke_nik_number_length_max)
                && !TextUtils.isEmpty(binding.dobDateText.getText());
    }


    @Override
    public void onClick(View v) {
        // Clicks delivered to this view as a listener go to ClickDebouncer.dispatchClick together
        // with this view.
        ClickDebouncer.dispatchClick(this, v);
    }

    public void setCallback(Callback callback) {
        // A null argument is ignored, so an earlier callback stays registered.
        if (callback != null) {
            this.callback = callback;
        }
    }

    public interface Callback {
        /**
         * nik is the raw input text; dob is the output of handleDobFormat, which is empty when the
         * date text can't be split into three parts.
         */
        void onNext(DBNikDobVerifyView DBNikDobVerifyView, String nik, String dob);
    }
}
