/*
 * Builds a spinner-style date picker dialog for a React Native date-picker request and resolves
 * the request's promise with the outcome. createDialogBuilder returns a builder: its onIntercept
 * returns true only for requests whose mode argument is spinner. Its buildDialog reads the
 * default, minimum and maximum times from the arguments, creates the dialog through createPicker,
 * and configures it with the localized month names from getMonthNames. Those names also serve as a
 * reverse lookup, because the dialog reports the chosen month as a display name while the result
 * needs its index. Cancel and selection both resolve the same promise with a bundle and then
 * dismiss the dialog.
 */
package com.dalveren.react_lib.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.facebook.react.bridge.Arguments;

import androidx.annotation.Nullable;

import com.dalveren.bke.bizbase.basecommon.R;
import com.dalveren.bke.lib.commonui.widget.datePicker.SeaBankDatePickerDialog;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerDialogFragment;
import com.dalveren.bke.lib.compactmodule.rn.datepicker.DatePickerMode;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DatePickerHelper {


    /**
     * Each constant is built once, at class initialization, from StringDecoder.applyKey applied to
     * a hex string and its paired key.
     */
    public static final String textConstantOne = StringDecoder.applyKey("24101435141B1E33160310251E161E10053F1219051207", "wuuwuuuww");
    public static final String textConstantTwo = StringDecoder.applyKey("13140210", "wuvuvvuvu");
    public static final String textConstantThree = StringDecoder.applyKey("1A1E1931140113", "wwwuuuvuu");
    public static final String textConstantFour = StringDecoder.applyKey("1A170D32170312", "wvuvvwwvv");
    public static final String textConstantFive = StringDecoder.applyKey("1A181313", "wwwvwvuuv");
    public static final String textConstantSix = StringDecoder.applyKey("020E0610", "vwvuuvwvu");
    public static final String textConstantSeven = StringDecoder.applyKey("131401102413033614031C1A1B", "wuuuwvwww");
    public static final String textConstantEight = StringDecoder.applyKey("111C041A1F060612113416031E191B", "uuwwvuuwu");

    /**
     * Returns a new anonymous builder on each call; the builder keeps no state between buildDialog
     * calls.
     */
    public static DatePickerDialogFragment.IDatePickerDialogBuilder createDialogBuilder() {
        return new DatePickerDialogFragment.IDatePickerDialogBuilder() {
            @Override
            public Dialog buildDialog(Bundle args, Activity baseActivity, final PromiseResolver<Object> promise) {

                // Zero means a bound or default is absent: the clamping and defaulting below test
                // for zero, and Bundle.getLong also returns zero for a missing key.
                long maxDate = 0;
                long minDate = 0;
                long defaultTime = 0;
                int month;
                if (args != null) {
                    defaultTime = args.getLong(StringDecoder.applyKey("11160310", "uwwuwvuwu"));
                    minDate = args.getLong(StringDecoder.applyKey("181E1833170113", "uwvwvuvvv"));
                    maxDate = args.getLong(StringDecoder.applyKey("1B140F33160310", "vuwwwwuwu"));
                    // Month is 0 both when the key is missing and when args is null; it is only
                    // passed through to setCurrentDate.
                    month = args.getInt(StringDecoder.applyKey("020C0512", "vuuwuwuuu"), 0);
                } else {
                    Logger2.getLogHandler().e("SeaBankDatePickerHelper", "buildDialog args is null ~");
                    month = 0;
                }

                Activity activity;
                // A null activity argument falls back to AppManager's top activity, so callers
                // without an activity can still get a dialog.
                if (baseActivity != null) {
                    activity = baseActivity;
                } else {
                    activity = AppManager.getInstance().getTopActivity();
                }
                // Without an activity nothing can be shown, and without a promise no result can be
                // delivered, so null is returned and the promise is never resolved.
                if (activity == null || promise == null) {
                    Logger2.getLogHandler().e("SeaBankDatePickerHelper", "activity or promise is null ~");
                    return null;
                }
                // Maps each localized month name to its 0-based index, so the fourth name maps to
                // 3; if two names are equal, put overwrites and the later index wins.
                final Map<String, Integer> monthNumDic = new HashMap<String, Integer>();
                ArrayList<String> monthList = getMonthNames(activity);
                // The null check in the loop condition leaves the map empty for a null list
                // instead of throwing; a null list is rejected after the dialog is created.
                for (int i = 0; monthList != null && i < monthList.size(); i++) {
                    monthNumDic.put(monthList.get(i), i);
                }
                SeaBankDatePickerDialog dialog = createPicker(activity, new SeaBankDatePickerDialog.OnDateSelectListener() {

                    @Override
                    public void onCancel(Dialog dialog) {
                        // Resolves with a one-entry bundle; exceptions are logged rather than
                        // rethrown, so the dismiss below still runs.
                        try {
                            Bundle callbackBundle = new Bundle();
                            callbackBundle.putString(StringDecoder.applyKey("1716021F1A18", "vuvvuvvuv"), StringDecoder.applyKey("131E06181E040512133614011C1819", "wwuuwwvww"));
                            promise.resolve(Arguments.fromBundle(callbackBundle), false);
                        } catch (Exception e) {
                            Logger2.getLogHandler().e("SeaBankDatePickerHelper", StringDecoder.applyKey("2D1A1934171B1613192B55320F151005021C191B571E0555", "vuwwvuuvu") + e);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onSelectDate(String year, String day, String month, Dialog dialog) {
                        try {
                            Bundle callbackBundle = new Bundle();
                            callbackBundle.putString(StringDecoder.applyKey("1614031E1919", "wwwwvwvuu"), StringDecoder.applyKey("111703132510023715011F1818", "uvwvvuvvv"));
                            callbackBundle.putInt(StringDecoder.applyKey("0C121405", "uwuwuuuvw"), Integer.parseInt(year));
                            // A month name missing from the map yields null, and unboxing it
                            // throws; like a non-numeric year or day, that is caught below, the
                            // promise stays unresolved and the dialog is still dismissed.
                            callbackBundle.putInt(StringDecoder.applyKey("1A1A19021D", "wuwvuvvuv"), monthNumDic.get(month));
                            callbackBundle.putInt(StringDecoder.applyKey("13170E", "wvwuwwvwv"), Integer.parseInt(day));
                            promise.resolve(Arguments.fromBundle(callbackBundle), false);
                        } catch (Exception e) {
                            Logger2.getLogHandler().e("SeaBankDatePickerHelper", StringDecoder.applyKey("2D1919251219131501321703132A55330E161306031F181B561F0656", "vvwvwuvvu") + e);
                        }
                        dialog.dismiss();
                    }
                });
                // monthList is checked here because setMonthNames dereferences it below.
                if (dialog == null || monthList == null) {
                    Logger2.getLogHandler().e("SeaBankDatePickerHelper", "buildDialog is null ~");
                    return null;
                }

                Logger4.info(StringDecoder.applyKey("2612173414191C32140112261F161C12043D101B061307", "uwvvuwwvu"), StringDecoder.applyKey("1B1C1831160113571F0555", "vuvuwuvwv") + minDate + StringDecoder.applyKey("5B571A170F32160212571E0456", "wwwvwvwvw") + maxDate + StringDecoder.applyKey("595513140212561C0455", "uuwuvwvuw") + defaultTime);
                // Clamping runs before the zero check below, so a missing default with a minimum
                // set starts at the minimum: defaultTime 0 with minDate 1000 becomes 1000. With
                // defaultTime 0 and a positive maxDate the maximum check never fires.
                if (minDate != 0 && defaultTime < minDate) {
                    defaultTime = minDate;
                }
                if (maxDate != 0 && defaultTime > maxDate) {
                    defaultTime = maxDate;
                }

                //Get default time
                Calendar calendar = Calendar.getInstance();
                // Zero left after clamping means no default and no minimum, so the picker starts
                // at the current time.
                calendar.setTimeInMillis(defaultTime == 0 ? System.currentTimeMillis() : defaultTime);
                int defaultYear = getCalendarFieldOrDefault(calendar, Calendar.YEAR, 1900);
                // Calendar.MONTH is 0-based, so adding one gives 1 to 12; a March default yields
                // 3.
                int defaultMonth = getCalendarFieldOrDefault(calendar, Calendar.MONTH, 1) + 1;
                int defaultDay = getCalendarFieldOrDefault(calendar, Calendar.DATE, 1);

                // The array keeps the same order as the index map built above, so the names shown
                // and the indices returned agree.
                dialog.setMonthNames(monthList.toArray(new String[0]));
                dialog.setDateRange(minDate, maxDate);
                dialog.setSelectedDate(defaultYear, defaultMonth, defaultDay);
                dialog.setCurrentDate(month, defaultYear, defaultMonth);
                return dialog;
            }

            @Override
            public boolean onIntercept(Bundle args) {
                // The mode is upper-cased with Locale.US so that locale-specific casing rules,
                // such as Turkish dotted i, cannot break the match; a missing mode becomes an
                // empty string and returns false.
                return args != null && DatePickerMode.SPINNER.name().equals(args.getString(StringDecoder.applyKey("1B1A1113", "vuuvwwuvv"), "").toUpperCase(Locale.US));
            }
        };
    }


    /**
     * Returns null when either argument is null. Every size is given in dp and converted to pixels
     * by dpToPx, and the divider colour and button labels come from the activity's resources.
     */
    @Nullable
    public static SeaBankDatePickerDialog createPicker(Activity activity, SeaBankDatePickerDialog.OnDateSelectListener onDateSelectListener) {
        if (activity == null || onDateSelectListener == null) {
            Logger2.getLogHandler().e("SeaBankDatePickerHelper", "activity or callback is null ~");
            return null;
        }
        SeaBankDatePickerDialog dialog = new SeaBankDatePickerDialog.DialogBuilder().setInnerMargin(dpToPx(36))
                .setDividerColor(activity.getResources().getColor(R.color.bke_line))
                .setDividerHeight(dpToPx(0.5f))
                .setCurrentTextSize(dpToPx(18))
                .setWheelTextSize(dpToPx(16))
                .setDoneTextSize(dpToPx(16))
                .setCancelTextSize(dpToPx(16))
                .setDoneText(activity.getResources().getString(R.string.bke_btn_done))
                .setCancelText(activity.getResources().getString(R.string.bke_bt_cancel))
                .setOnDateSelectListener(onDateSelectListener)
                .build(activity);
        return dialog;
    }

    /**
     * Returns twelve localized names in calendar order, so a name's list index equals its 0-based
     * Calendar.MONTH value; returns null for a null activity. A new list is built on every call.
     */
    public static ArrayList<String> getMonthNames(Activity activity) {
        if (activity == null) {
            Logger2.getLogHandler().e("SeaBankDatePickerHelper", "activity is null ~");
            return null;
        } else {
            ArrayList<String> monthNames = new ArrayList();
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_jan));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_feb));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_mar));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_apr));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_may));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_jun));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_jul));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_aug));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_sep));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_oct));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_nov));
            monthNames.add(activity.getResources().getString(R.string.bke_label_month_dec));
            return monthNames;
        }
    }

    /**
     * Returns defaultValue when calendar is null or get throws; for example, a null calendar with
     * YEAR and default 1900 returns 1900. Calendar.get throws ArrayIndexOutOfBoundsException for a
     * field index outside its field table, and that case is logged separately from other failures.
     */
    public static int getCalendarFieldOrDefault(@Nullable Calendar calendar, int field, int defaultValue) {
        int result = defaultValue;
        if (calendar != null) {
            try {
                result = calendar.get(field);
            } catch (ArrayIndexOutOfBoundsException e) {
                Logger2.getLogHandler().e("SeaBankDatePickerHelper", StringDecoder.applyKey("360505160C3E1912120F3802033A11351902191304320D141206031E1819571C0457", "wwwwuwwvw") + e);
            } catch (Exception e) {
                Logger2.getLogHandler().e("SeaBankDatePickerHelper", StringDecoder.applyKey("330F141005031E191B561E0455", "vwwuuwwvu") + e);
            }
        }
        return result;
    }

    /**
     * Uses the application context from AppProxy, so callers need no activity; createPicker also
     * passes fractional values such as 0.5 for the divider height.
     */
    public static int dpToPx(float dp) {
        return DensityUtils.dpToPx(AppProxy.getInstance().getApplication(), dp);
    }
}
