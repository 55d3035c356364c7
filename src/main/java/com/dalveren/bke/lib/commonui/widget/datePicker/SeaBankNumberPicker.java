package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * One wheel of {@link SeaBankDatePicker} (day, month or year). The wheel holds indices
 * minValue..maxValue; a {@link ValueFormatter} turns an index into the label shown and returned by
 * {@link #getCurrentDisplay()}.
 */
public class SeaBankNumberPicker extends NumberPicker {

    public interface ValueFormatter {
        String format(int value);
    }

    public interface OnValueChangedListener {
        void onValueChanged(SeaBankNumberPicker picker, int oldVal, int newVal);
    }

    public ValueFormatter valueFormatter;
    public OnValueChangedListener valueChangedListener;
    public int wheelCount = 3;

    public SeaBankNumberPicker(Context context) {
        super(context);
    }

    public SeaBankNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeaBankNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Rows the wheel shows; the platform wheel draws three. */
    public void setWheelCount(int count) {
        wheelCount = count;
    }

    public void setFormatter(final ValueFormatter formatter) {
        valueFormatter = formatter;
        super.setFormatter(formatter == null ? null : new Formatter() {
            @Override
            public String format(int value) {
                return formatter.format(value);
            }
        });
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        valueChangedListener = listener;
        super.setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                valueChangedListener.onValueChanged(SeaBankNumberPicker.this, oldVal, newVal);
            }
        });
    }

    /** Selects {@code value}; with {@code notify} the value listener hears of the change. */
    public void setValue(int value, boolean notify) {
        int old = getValue();
        setValue(value);
        if (notify && valueChangedListener != null && old != getValue()) {
            valueChangedListener.onValueChanged(this, old, getValue());
        }
    }

    public String getCurrentDisplay() {
        return valueFormatter != null ? valueFormatter.format(getValue()) : String.valueOf(getValue());
    }

    /** Text size of the wheel in pixels (what the date dialog and DatePickerHelper pass). */
    public void setWheelTextSize(int px) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(px);
        }
    }

    /** Text size of the selected row in pixels (the platform wheel has one size). */
    public void setCurrentTextSize(int px) {
        setWheelTextSize(px);
    }
}
