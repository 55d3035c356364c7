/*
 * Reads the Material calendar theme once and turns it into styles for day and year cells, plus a
 * paint for the selected-range fill. The constructor resolves the materialCalendarStyle theme
 * attribute and reads the MaterialCalendar styleable from that style. It then builds each cell
 * style from a resource id and recycles the TypedArray at the end. Every field is final and is set
 * only in the constructor.
 */
package com.dalveren.react_lib.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarStyleHolder {
    @NonNull
    public final CalendarCellStyle dayInvalidStyle;
    @NonNull
    public final CalendarCellStyle dayStyle;
    @NonNull
    public final CalendarCellStyle daySelectedStyle;
    @NonNull
    public final Paint rangeFillPaint;
    @NonNull
    public final CalendarCellStyle dayTodayStyle;
    @NonNull
    public final CalendarCellStyle yearSelectedStyle;
    @NonNull
    public final CalendarCellStyle yearStyle;
    @NonNull
    public final CalendarCellStyle yearTodayStyle;

    public CalendarStyleHolder(@NonNull Context context) {
        // Attributes are read from the style resource that materialCalendarStyle resolves to in
        // this context's theme.
        TypedArray styledAttributes = context.obtainStyledAttributes(
                ThemeAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class
                        .getCanonicalName()), R.styleable.MaterialCalendar);
        // If an attribute is missing, the resource id falls back to 0, and that 0 is passed to
        // CalendarCellStyle.create unchanged.
        this.dayStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));
        this.dayInvalidStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));
        this.daySelectedStyle = CalendarCellStyle.create(context, styledAttributes.getResourceId(
                R.styleable.MaterialCalendar_daySelectedStyle, 0));
        this.dayTodayStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));
        ColorStateList rangeFillColor = ColorResources
                .getColorStateList(context, styledAttributes, R.styleable.MaterialCalendar_rangeFillColor);
        this.yearStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));
        this.yearSelectedStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));
        this.yearTodayStyle = CalendarCellStyle.create(context, styledAttributes
                .getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        // Only the default color of the range-fill ColorStateList is used, so its state-specific
        // colors play no part in drawing.
        paint.setColor(rangeFillColor.getDefaultColor());
        // Recycling comes last because every step above still reads from styledAttributes.
        styledAttributes.recycle();
    }
}
