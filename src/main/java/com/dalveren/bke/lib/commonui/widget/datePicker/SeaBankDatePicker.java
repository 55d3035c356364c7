/*
 * Date picker view built from three number wheels for year, month and day, inflated from a layout
 * and wired together in initViews. The year wheel holds an offset from minYear, the month wheel a
 * position in monthNames, and the day wheel the day minus one; the formatters turn these into
 * display text. When the year or month wheel moves, its listener narrows the month list and day
 * range so the first and last years keep to the bounds from setDateRange, then passes the shown
 * texts to the OnValueChangeListener. setPickerType reorders or hides wheels, and setDate moves
 * the wheels to a given date.
 */
package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AdapterCore;

import java.util.Arrays;
import java.util.Calendar;

public class SeaBankDatePicker extends LinearLayout {

    public static final String TAG = "SeaBankDatePicker";

    /**
     * Default year bounds; their span of 200 matches the year wheel maximum set in initViews
     * before any range is applied.
     */
    public static final int MAX_YEAR = 2100;
    public static final int MIN_YEAR = 1900;

    public static final int WHEEL_COUNT = 5;

    public static final int MIN_MONTH = 1;
    public static final int MAX_MONTH = 12;
    public static final int MIN_DAY = 1;
    public static final int MAX_DAY = 31;


    public int innerMargin = 0;

    public SeaBankNumberPicker dayPicker;
    public SeaBankNumberPicker yearPicker;
    public SeaBankNumberPicker monthPicker;
    public LinearLayout pickerLayout;

    public OnValueChangeListener listener;

    /**
     * Current bounds. minMonth and minDay only limit the first year (yearIndex 0), and maxMonth
     * and maxDay only limit the last year (yearIndex == maxYear - minYear); all are 1-based.
     */
    public int minYear = MIN_YEAR;
    public int maxYear = MAX_YEAR;
    public int minMonth = MIN_MONTH;
    public int maxMonth = MAX_MONTH;
    public int minDay = MIN_DAY;
    public int maxDay = MAX_DAY;

    /**
     * Wheel positions mirrored from the listeners: yearIndex is an offset from minYear, and
     * monthIndex is a position in monthNames, which may be a slice that does not start at January.
     */
    public int yearIndex = 0;
    public int monthIndex = 0;

    /**
     * Static, so names replaced through setMonthValue become the defaults for every picker in the
     * process.
     */
    public static String[] DEFAULT_MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Starts as the same array as the defaults; the year listener swaps in a shortened copy for
     * the first and last year of the range.
     */
    public String[] monthNames = DEFAULT_MONTH_NAMES;


    /**
     * Only an array of exactly twelve names is taken; any other length is logged and ignored.
     */
    public void setMonthValue(String[] monthValue) {
        if (monthValue.length == DEFAULT_MONTH_NAMES.length) {
            // Writing the static field as well means later slices made by the year listener are
            // cut from these names.
            DEFAULT_MONTH_NAMES = monthNames = monthValue;
        } else {
            AdapterCore.getLogger().d(TAG, "language size error");
        }
    }

    /**
     * Applied only when all three wheels exist; otherwise nothing happens.
     */
    public void setWheelTextSize(int rid) {
        if (yearPicker != null && monthPicker != null && dayPicker != null) {
            yearPicker.setWheelTextSize(rid);
            monthPicker.setWheelTextSize(rid);
            dayPicker.setWheelTextSize(rid);
        }
    }

    public void setCurrentTextSize(int rid) {
        if (yearPicker != null && monthPicker != null && dayPicker != null) {
            yearPicker.setCurrentTextSize(rid);
            monthPicker.setCurrentTextSize(rid);
            dayPicker.setCurrentTextSize(rid);
        }
    }

    /**
     * year and month are only read by TYPE_DAY_ONLY, with month 1-based. Unknown types are logged
     * and change nothing.
     */
    public void setPickerType(int type, int year, int month) {
        if (pickerLayout != null && dayPicker != null && yearPicker != null && monthPicker != null) {
            // Positions are read before any removal, so the new positions refer to the original
            // order. For example, if the order is day, month, year, the swap removes day and year
            // and then inserts year at 0 and day at 2, giving year, month, day.
            int dayPickerIndex = pickerLayout.indexOfChild(dayPicker);
            int monthPickerIndex = pickerLayout.indexOfChild(monthPicker);
            int yearPickerLocation = pickerLayout.indexOfChild(yearPicker);
            switch (type) {
                case PickerType.TYPE_SWAP_DAY_YEAR:
                    pickerLayout.removeView(dayPicker);
                    pickerLayout.removeView(yearPicker);
                    pickerLayout.addView(yearPicker, dayPickerIndex);
                    pickerLayout.addView(dayPicker, yearPickerLocation);
                    break;
                case PickerType.TYPE_DEFAULT:
                    AdapterCore.getLogger().d(TAG, "default type");
                    break;
                case PickerType.TYPE_YEAR_FIRST_NO_DAY:
                    // Unlike the swap, the day wheel is removed and not added back, leaving only
                    // year and month in the layout.
                    pickerLayout.removeView(dayPicker);
                    pickerLayout.removeView(yearPicker);
                    pickerLayout.addView(yearPicker, dayPickerIndex);
                    break;
                case PickerType.TYPE_HIDE_DAY:
                    hideDayPicker();
                    break;
                case PickerType.TYPE_YEAR_ONLY:
                    hideMonthPicker();
                    hideDayPicker();
                    break;
                case PickerType.TYPE_MONTH_ONLY:
                    hideYearPicker();
                    hideDayPicker();
                    break;
                case PickerType.TYPE_DAY_ONLY:
                    hideYearPicker();
                    hideMonthPicker();
                    // year % minYear turns a calendar year into the offset getDaysInMonth expects:
                    // 2024 with minYear 1900 gives 124, which is added back to 2024; month 2
                    // becomes index 1, February, so the day wheel maximum is 29 - 1 = 28.
                    dayPicker.setMaxValue(getDaysInMonth(month - 1, year % minYear) - 1);
                    break;
                default:
                    AdapterCore.getLogger().d(TAG, "need to add new datePickerType");
            }
        }
    }

    // 获取日历单位值
    public final int getCalendarField(long millTime, int type) {
        // Uses the default time zone and locale of Calendar.getInstance. Type 0 gives the year
        // (1900 if reading fails), 1 the 1-based month, 2 the day of month; any other type is
        // logged and gives 1.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millTime);
        switch (type) {
            case 0:
                return getCalendarValue(calendar, Calendar.YEAR, 1900);
            case 1:
                // Calendar.MONTH is zero-based, so January comes back as 1.
                return getCalendarValue(calendar, Calendar.MONTH, 1) + 1;
            case 2:
                return getCalendarValue(calendar, Calendar.DAY_OF_MONTH, 1);
            default:
                AdapterCore.getLogger().d(TAG, "getCalendar type is error");
                return 1;
        }
    }

    /**
     * Returns defaultRet when calendar is null or when get throws; errors are logged, not
     * rethrown.
     */
    public final int getCalendarValue(Calendar calendar, int field, int defaultRet) {
        int ret = defaultRet;
        if (calendar != null) {
            try {
                ret = calendar.get(field);
            } catch (ArrayIndexOutOfBoundsException ex) {
                AdapterCore.getLogger().e(TAG, "ArrayIndexOutOfBoundsException is " + ex.toString());
            } catch (Exception e) {
                AdapterCore.getLogger().e(TAG, "Exception is " + e.toString());
            }
        }
        return ret;
    }

    /**
     * Both times are split into year, month and day; the years become the year wheel range, while
     * months and days are only kept in fields for the listeners to apply when the first or last
     * year is selected.
     */
    public void setDateRange(long minMillTime, long maxMillTime) {
        setYearRange(getCalendarField(minMillTime, 0), getCalendarField(maxMillTime, 0));
        minMonth = getCalendarField(minMillTime, 1);
        maxMonth = getCalendarField(maxMillTime, 1);
        minDay = getCalendarField(minMillTime, 2);
        maxDay = getCalendarField(maxMillTime, 2);
    }

    /**
     * In the last year monthNames starts at January, so monthIndex == maxMonth - 1 means the last
     * allowed month, whose days stop at maxDay. Otherwise the day range is reset to the full
     * month, after clamping monthIndex to 0 if it lies beyond the shortened list.
     */
    public final void updateDayMaxValue() {
        if (monthIndex == maxMonth - 1) {
            dayPicker.setMaxValue(maxDay - 1);
        } else {
            dayPicker.setMinValue(0);
            if (monthIndex >= monthNames.length) {
                monthPicker.setValue(0, true);
                monthIndex = 0;
            }
            // indexOf maps the shown name back to its calendar month, since monthNames may be a
            // slice. For example, with minMonth 3 the slice starts at "Mar", so position 0 gives
            // index 2, March, and 31 days.
            dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(DEFAULT_MONTH_NAMES).indexOf(monthNames[monthIndex]), yearIndex) - 1);
        }
    }

    /**
     * month is zero-based as in Calendar and year is an offset from minYear. Months past 11 give
     * 0; negative months, such as -1 when a name is not found, fall to the default of 30.
     */
    public final int getDaysInMonth(int month, int year) {
        if (month > DEFAULT_MONTH_NAMES.length - 1) {
            return 0;
        }
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.FEBRUARY:
                return isLeapYear(year + minYear) ? 29 : 28;
            default:
                return 30;
        }
    }

    /**
     * In the first year monthNames starts at minMonth, so position 0 is the first allowed month
     * and days there start at minDay; later months get the full range from day 1.
     */
    public final void updateDayMinValue() {
        if (monthIndex == 0) {
            dayPicker.setMinValue(minDay - 1);
            dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(DEFAULT_MONTH_NAMES).indexOf(monthNames[monthIndex]), yearIndex) - 1);
        } else {
            dayPicker.setMinValue(0);
            if (monthIndex >= monthNames.length) {
                monthPicker.setValue(0, true);
                monthIndex = 0;
            }
            dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(DEFAULT_MONTH_NAMES).indexOf(monthNames[monthIndex]), yearIndex) - 1);
        }
    }

    public SeaBankDatePicker(Context context) {
        this(context, null);
    }

    public SeaBankDatePicker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeaBankDatePicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Reads the optional inner margin attribute (0 when absent), recycles the TypedArray, then
     * inflates the layout into this view before initViews looks up its wheels.
     */
    public SeaBankDatePicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SeaBankDatePicker, defStyleAttr, defStyleRes);
        innerMargin = typedArray.getDimensionPixelSize(R.styleable.SeaBankDatePicker_bke_innerMargin, 0);
        typedArray.recycle();

        LayoutInflater.from(getContext()).inflate(R.layout.bke_layout_date_picker, this, true);
        initViews();
    }

    /**
     * Must run after inflation, because the wheels are found by id in the inflated layout.
     */
    public final void initViews() {
        pickerLayout = findViewById(R.id.linear_layout_picker);
        dayPicker = findViewById(R.id.day_picker);
        monthPicker = findViewById(R.id.month_picker);
        yearPicker = findViewById(R.id.year_picker);


        dayPicker.setWheelCount(WHEEL_COUNT);
        monthPicker.setWheelCount(WHEEL_COUNT);
        yearPicker.setWheelCount(WHEEL_COUNT);

        dayPicker.setFormatter(dayFormatter);
        yearPicker.setFormatter(yearFormatter);
        monthPicker.setFormatter(monthFormatter);


        yearPicker.setMaxValue(200);
        monthPicker.setMaxValue(monthNames.length - 1);
        // getDaysInMonth(0, 0) is January, 31 days, so the day wheel starts with values 0 to 30.
        dayPicker.setMaxValue(getDaysInMonth(0, 0) - 1);

        yearPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChanged(SeaBankNumberPicker picker, int oldVal, int newVal) {
                // For February, the day count is recomputed for the new year, so leap years get 29
                // days.
                yearIndex = newVal;
                //选中二月时，年份变化需重新设置日
                if (monthIndex <= monthNames.length - 1 && monthIndex == 1) {
                    int daysInMonth = getDaysInMonth(monthIndex, yearIndex);
                    dayPicker.setMaxValue(daysInMonth - 1);
                    dayPicker.invalidate();
                }
                //年为最大年份
                if (yearIndex == maxYear - minYear) {
                    // Last year: only January to maxMonth are offered. For a range ending in
                    // August, monthNames becomes Jan to Aug and the month wheel maximum becomes 7.
                    monthNames = Arrays.copyOfRange(DEFAULT_MONTH_NAMES, 0, maxMonth);
                    monthPicker.setMaxValue(maxMonth - 1);
                    updateDayMaxValue();
                } else if (yearIndex == 0) {
                    //年为最小年份
                    monthNames = Arrays.copyOfRange(DEFAULT_MONTH_NAMES, minMonth - 1, DEFAULT_MONTH_NAMES.length);
                    monthPicker.setMaxValue(DEFAULT_MONTH_NAMES.length - minMonth);
                    updateDayMinValue();
                } else {
                    //还原默认的月份
                    monthNames = DEFAULT_MONTH_NAMES;
                    if (monthPicker.getMaxValue() != monthNames.length) {
                        monthPicker.setMaxValue(monthNames.length - 1);
                        monthPicker.invalidate();
                    }
                    dayPicker.setMinValue(0);
                    dayPicker.setMaxValue(getDaysInMonth(Arrays.asList(DEFAULT_MONTH_NAMES).indexOf(monthNames[monthIndex]), yearIndex) - 1);
                }

                dayPicker.invalidate();
                monthPicker.invalidate();
                notifyValueChange();
            }
        });

        monthPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChanged(SeaBankNumberPicker picker, int oldVal, int newVal) {
                // The day count first treats the wheel position as the calendar month, which holds
                // when all twelve months are shown; in the first or last year the update methods
                // below then set the range from the real month and the date bounds.
                monthIndex = newVal;
                int daysInMonth = getDaysInMonth(monthIndex, yearIndex);
                dayPicker.setMaxValue(daysInMonth - 1);
                dayPicker.invalidate();
                //结束时间年份，monthIndex变化时，需重新设置日
                if (yearIndex == maxYear - minYear) {
                    updateDayMaxValue();
                } else if (yearIndex == 0) {
                    //起始时间年份，monthIndex变化时，需重新设置日
                    updateDayMinValue();
                }

                dayPicker.invalidate();
                notifyValueChange();
            }
        });

        dayPicker.setOnValueChangedListener(new SeaBankNumberPicker.OnValueChangedListener() {
            @Override
            public void onValueChanged(SeaBankNumberPicker picker, int oldVal, int newVal) {
                notifyValueChange();
            }
        });
    }

    /**
     * Gregorian rule: 2000 is a leap year, 1900 is not; zero and negative years are never leap
     * years.
     */
    public final boolean isLeapYear(int year) {
        if (year <= 0) {
            return false;
        }

        return ((year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0)));
    }

    public void hideDayPicker() {
        if (dayPicker != null) {
            dayPicker.setVisibility(GONE);
        }
    }

    public void hideMonthPicker() {
        if (monthPicker != null) {
            monthPicker.setVisibility(GONE);
        }
    }

    public void hideYearPicker() {
        if (yearPicker != null) {
            yearPicker.setVisibility(GONE);
        }
    }


    /**
     * The year wheel offers values 0 to maxYear - minYear. The year formatter reads minYear when
     * formatting, so the labels follow the new start year.
     */
    public void setYearRange(int minYear, int maxYear) {
        this.minYear = minYear;
        this.maxYear = maxYear;
        if (yearPicker != null) {
            yearPicker.setMaxValue(maxYear - minYear);
        }
        invalidate();
    }

    /**
     * Passes the formatted texts, not the wheel indices, and only when a listener is set and all
     * three wheels exist.
     */
    public final void notifyValueChange() {
        if (listener != null && dayPicker != null && monthPicker != null && yearPicker != null) {
            listener.onValueChange(dayPicker.getCurrentDisplay(), monthPicker.getCurrentDisplay(), yearPicker.getCurrentDisplay());
        }
    }

    /**
     * A year outside minYear to maxYear leaves the year wheel and yearIndex unchanged.
     */
    public void setDate(int year, int month, int day) {
        if (yearPicker != null && (year >= minYear && year <= maxYear)) {
            yearPicker.setValue(year - minYear, true);
            yearIndex = year - minYear;
        }

        if (monthPicker != null) {
            // In the first year the month wheel starts at minMonth, so the value is an offset from
            // it. For example, minMonth 3 and month 5 give value 2, which shows "May"; otherwise
            // the value is month - 1.
            if (yearIndex == 0
                    && monthPicker.getMinValue() <= (month - minMonth)
                    && monthPicker.getMaxValue() >= (month - minMonth)) {
                monthPicker.setValue(month - minMonth, true);
                monthIndex = month - minMonth;
            } else if (monthPicker.getMinValue() <= (month - 1) && monthPicker.getMaxValue() >= (month - 1)) {
                monthPicker.setValue(month - 1, true);
                monthIndex = month - 1;
            } else {
                AdapterCore.getLogger().d(TAG, "set current month error");
            }
        }

        if (dayPicker != null) {
            // A day outside the day wheel's current range is ignored without logging.
            if (dayPicker.getMinValue() <= (day - 1) && dayPicker.getMaxValue() >= (day - 1)) {
                dayPicker.setValue(day - 1, true);
            }
        }
    }

    /**
     * Each getter returns the shown text, or an empty string when its wheel is missing.
     */
    public String getCurrentDay() {
        return dayPicker == null ? "" : dayPicker.getCurrentDisplay();
    }

    public String getCurrentMonth() {
        return monthPicker == null ? "" : monthPicker.getCurrentDisplay();
    }

    public String getCurrentYear() {
        return yearPicker == null ? "" : yearPicker.getCurrentDisplay();
    }

    @Deprecated
    public void setInnerMargin(int margin) {
        innerMargin = margin;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    public interface OnValueChangeListener {
        void onValueChange(String selectedDay, String selectedMonth, String selectedYear);
    }

    public SeaBankNumberPicker.ValueFormatter dayFormatter = new SeaBankNumberPicker.ValueFormatter() {
        @Override
        public String format(int value) {
            // Wheel value 0 shows as day 1.
            return Integer.toString(value + 1);
        }
    };
    public SeaBankNumberPicker.ValueFormatter yearFormatter = new SeaBankNumberPicker.ValueFormatter() {
        @Override
        public String format(int value) {
            return Integer.toString(minYear + value);
        }
    };
    public SeaBankNumberPicker.ValueFormatter monthFormatter = new SeaBankNumberPicker.ValueFormatter() {
        @Override
        public String format(int value) {
            // Shows the name from the current, possibly sliced, monthNames, and falls back to the
            // raw number when the value is past its end.
            return value <= monthNames.length - 1 ? monthNames[value] : Integer.toString(value);
        }
    };

    // 设置选择器方式
    public @interface PickerType {
        /**
         * Values accepted by setPickerType.
         */
        int TYPE_SWAP_DAY_YEAR = 0;
        int TYPE_DEFAULT = 1;
        int TYPE_YEAR_FIRST_NO_DAY = 2;
        int TYPE_HIDE_DAY = 3;
        int TYPE_YEAR_ONLY = 4;
        int TYPE_MONTH_ONLY = 5;
        int TYPE_DAY_ONLY = 6;
    }


}
