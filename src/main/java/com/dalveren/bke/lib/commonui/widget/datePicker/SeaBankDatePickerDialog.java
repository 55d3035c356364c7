/*
 * Shows a date wheel in a dialog anchored to the bottom of the screen, spanning the full width and
 * taking heightRatio of the screen height, with Cancel and Done buttons that report to an
 * OnDateSelectListener. The constructor inflates the layout and finds the picker, divider and
 * buttons in initView. Every later setter forwards to those views and does nothing when a view was
 * not found. DialogBuilder collects settings with defaults, and build creates the dialog first,
 * then pushes each setting through those setters, applying the year range last. A stored
 * background drawable is put on the window in show, after the window is displayed.
 */
package com.dalveren.bke.lib.commonui.widget.datePicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.core.content.res.ResourcesCompat;

import com.dalveren.bke.lib.commonui.R;
import com.dalveren.react_lib.core.AppProxy;
import com.dalveren.react_lib.core.DisplayUtils;

public class SeaBankDatePickerDialog extends Dialog {
  /**
   * Static, so it is shared by every dialog; it is read only in initView during construction, so a
   * change affects only dialogs built afterwards. On a screen 2000 pixels tall the window gets
   * 2000 * 0.45 = 900 pixels.
   */
  public static float heightRatio = 0.45f;
  public SeaBankDatePicker mDatePicker;
  public TextView mBtnCancel, mBtnOk;
  /**
   * Read by both button click handlers; while it is null, neither button does anything.
   */
  public OnDateSelectListener listener;

  /**
   * Only stored by setBackground and put on the window in show, so setting it while the dialog is
   * showing takes effect at the next show.
   */
  public Drawable background;
  public View line;

  /**
   * Mutable holder of settings with chainable setters; values reach a dialog only through build,
   * so changes made after build do not touch an existing dialog.
   */
  public static class DialogBuilder {
    /**
     * These initializers read resources and display values from the application held by AppProxy,
     * so that application must be available whenever a builder is created.
     */
    public Drawable background = ResourcesCompat.getDrawable(
        AppProxy.getInstance().getApplication().getResources(), R.drawable.bke_bg_dialog_seabank_datepicker,
        null);
    public int innerMargin = DisplayUtils.dpToPx(AppProxy.getInstance().getApplication(), 14.0f);
    public int dividerHeight = DisplayUtils.dpToPx(AppProxy.getInstance().getApplication(), 1.0f);
    public int dividerColor = Color.GRAY;

    /**
     * Passed to the Dialog constructor, where 0 selects the platform default dialog theme.
     */
    public int theme = 0;
    public int minYear = 1900;
    public int maxYear = 2100;

    public SeaBankDatePicker.OnValueChangeListener onValueChangeListener = null;
    /**
     * Sizes are converted from sp to pixels once, when the builder is created; the button sizes
     * are later applied with COMPLEX_UNIT_PX, so they are not scaled again.
     */
    public int mCurrentTextSize = DisplayUtils.spToPxSystem(22.0f);
    public int mWheelTextSize = DisplayUtils.spToPxSystem(20.0f);
    public int mCancelTextSize = DisplayUtils.spToPxSystem(20.0f);
    public int mDoneTextSize = DisplayUtils.spToPxSystem(20.0f);

    public String mDoneText = "Done";
    public String mCancelText = "Cancel";

    /**
     * The default handler dismisses the dialog for both Done and Cancel and ignores the date; a
     * replacement listener must dismiss the dialog itself if that is wanted.
     */
    public OnDateSelectListener dateSelectListener = new OnDateSelectListener() {
      @Override
      public void onSelectDate(String year, String day, String month, Dialog dialog) {
        if (dialog != null) {
          dialog.dismiss();
        }
      }

      @Override
      public void onCancel(Dialog dialog) {
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    };

    public DialogBuilder setInnerMargin(int innerMargin) {
      this.innerMargin = innerMargin;
      return this;
    }

    public DialogBuilder setDividerColor(int dividerColor) {
      this.dividerColor = dividerColor;
      return this;
    }

    public DialogBuilder setDividerHeight(int dividerHeight) {
      this.dividerHeight = dividerHeight;
      return this;
    }

    public DialogBuilder setCurrentTextSize(int mCurrentTextSize) {
      this.mCurrentTextSize = mCurrentTextSize;
      return this;
    }

    public DialogBuilder setCancelText(String mCancelText) {
      this.mCancelText = mCancelText;
      return this;
    }

    public DialogBuilder setDoneText(String mDoneText) {
      this.mDoneText = mDoneText;
      return this;
    }

    public DialogBuilder setCancelTextSize(@Px int mCancelTextSize) {
      this.mCancelTextSize = mCancelTextSize;
      return this;
    }

    public DialogBuilder setDoneTextSize(@Px int mDoneTextSize) {
      this.mDoneTextSize = mDoneTextSize;
      return this;
    }

    public DialogBuilder setTheme(int theme) {
      this.theme = theme;
      return this;
    }

    public DialogBuilder setWheelTextSize(int mWheelTextSize) {
      this.mWheelTextSize = mWheelTextSize;
      return this;
    }

    public DialogBuilder setOnValueChangeListener(SeaBankDatePicker.OnValueChangeListener listener) {
      this.onValueChangeListener = listener;
      return this;
    }

    /**
     * Passing null leaves the built dialog with no listener, because build skips null, so neither
     * button reacts.
     */
    public DialogBuilder setOnDateSelectListener(OnDateSelectListener listener) {
      this.dateSelectListener = listener;
      return this;
    }

    public DialogBuilder setBackground(Drawable background) {
      this.background = background;
      return this;
    }

    public DialogBuilder setMinYear(int minYear) {
      this.minYear = minYear;
      return this;
    }

    public DialogBuilder setMaxYear(int maxYear) {
      this.maxYear = maxYear;
      return this;
    }

    /**
     * The dialog already has its views when this runs. Background and value-change listener are
     * skipped when null, while margin, text and size values are always pushed, even unchanged
     * defaults.
     */
    public SeaBankDatePickerDialog build(Context mContext) {
      SeaBankDatePickerDialog dialog = new SeaBankDatePickerDialog(mContext, theme, this);
      if (background != null) {
        dialog.setBackground(background);
      }

      if (onValueChangeListener != null) {
        dialog.setOnValueChangeListener(onValueChangeListener);
      }

      dialog.setInnerMargin(innerMargin);
      dialog.setCurrentTextSize(mCurrentTextSize);
      dialog.setWheelTextSize(mWheelTextSize);
      dialog.setCancelText(mCancelText);
      dialog.setDoneText(mDoneText);
      dialog.setCancelTextSize(mCancelTextSize);
      dialog.setDoneTextSize(mDoneTextSize);

      if (dateSelectListener != null) {
        dialog.setOnDateSelectListener(dateSelectListener);
      }

      dialog.setDividerColor(dividerColor);
      dialog.setDividerHeight(dividerHeight);
      // Defaults give 1900 to 2100 unless setMinYear or setMaxYear changed them.
      dialog.setYearRange(minYear, maxYear);

      return dialog;
    }
  }

  public SeaBankDatePickerDialog(@NonNull Context context) {
    this(context, 0);
  }

  public SeaBankDatePickerDialog(@NonNull Context context, int themeResId) {
    // initView runs here, so the views exist before any setter can be called on the new dialog.
    super(context, themeResId);
    initView();
  }

  /**
   * Delegates to the two-argument constructor; build applies the builder's values after
   * construction.
   */
  public SeaBankDatePickerDialog(@NonNull Context context, int themeResId, DialogBuilder builder) {
    this(context, themeResId);
  }

  @Override
  public void show() {
    // The background is set after super.show(), once the window is displayed, and replaces
    // whatever background the window had.
    super.show();
    if (getWindow() != null && background != null) {
      getWindow().setBackgroundDrawable(background);
    }
  }

  /**
   * These three methods only forward to the picker and are no-ops when the layout held no picker.
   */
  public void updatePicker() {
    if (mDatePicker != null) {
      mDatePicker.updateDayMaxValue();
    }
  }

  public void refreshPicker() {
    if (mDatePicker != null) {
      mDatePicker.notifyValueChange();
    }
  }

  public void resetPicker() {
    if (mDatePicker != null) {
      mDatePicker.updateDayMinValue();
    }
  }

  public void setDividerHeight(int dividerHeight) {
    if (line != null) {
      // The cast requires the divider's parent in the layout to be a RelativeLayout; the height is
      // in pixels, and the builder default is 1dp converted.
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) line.getLayoutParams();
      params.height = dividerHeight;

      line.setLayoutParams(params);
    }
  }

  public void setDividerColor(int dividerColor) {
    if (line != null) {
      line.setBackgroundColor(dividerColor);
    }
  }

  public View getDivider() {
    return line;
  }

  /**
   * Inflates the layout, sizes the window and wires the buttons; the setters below depend on the
   * view fields assigned here.
   */
  public void initView() {
    setContentView(R.layout.bke_dialog_datepicker);

    Window dialogWindow1 = getWindow();
    if (dialogWindow1 != null) {
      WindowManager.LayoutParams lp = dialogWindow1.getAttributes();
      Display d = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

      DisplayMetrics dm = new DisplayMetrics();

      d.getMetrics(dm);

      // bottom sheet style, height is a fraction of the screen
      lp.gravity = Gravity.BOTTOM;
      // The product is truncated to int; the window is then anchored to the bottom edge and
      // stretched to full width.
      lp.height = (int) (dm.heightPixels * heightRatio);
      lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
      dialogWindow1.setAttributes(lp);

      if (background != null) {
        dialogWindow1.setBackgroundDrawable(background);
      }
    }

    mDatePicker = findViewById(R.id.date_picker_view);
    line = findViewById(R.id.line);
    // Buttons are looked up only when the picker exists; otherwise they stay null, and the text
    // and size setters for them do nothing.
    if (mDatePicker != null) {
      mBtnCancel = findViewById(R.id.btn_date_picker_cancel);
      mBtnOk = findViewById(R.id.btn_date_picker_done);

      mBtnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            listener.onCancel(SeaBankDatePickerDialog.this);
          }
        }
      });

      mBtnOk.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (listener != null) {
            // Values are passed as year, day, month, matching the listener's parameter order
            // rather than year, month, day.
            listener.onSelectDate(
                mDatePicker.getCurrentYear(),
                mDatePicker.getCurrentDay(),
                mDatePicker.getCurrentMonth(),
                SeaBankDatePickerDialog.this);
          }
        }
      });
    }
  }

  public void setInitialYear(int year) {
    // Month 1900 is outside every month range, so the picker keeps the month already selected.
    setCurrentDate(year, 1900, 1);
  }

  /**
   * A zero for either bound leaves the picker's current range unchanged, as does a missing picker.
   */
  public void setDateRange(long minDate, long maxDate) {
    if (minDate == 0 || maxDate == 0 || mDatePicker == null) {
      return;
    }

    mDatePicker.setDateRange(minDate, maxDate);
  }

  public void setCurrentDate(int year, int month, int date) {
    if (mDatePicker != null) {
      mDatePicker.setDate(year, month, date);
    }
  }

  public void setYearRange(int minYear, int maxYear) {
    if (mDatePicker != null) {
      mDatePicker.setYearRange(minYear, maxYear);
    }
  }

  public void setCurrentTextSize(int currentTextSize) {
    if (mDatePicker != null) {
      mDatePicker.setCurrentTextSize(currentTextSize);
    }
  }

  public void setDoneTextSize(int doneTextSize) {
    if (mBtnOk != null) {
      mBtnOk.setTextSize(TypedValue.COMPLEX_UNIT_PX, doneTextSize);
    }
  }

  public void setCancelTextSize(int cancelTextSize) {
    if (mBtnCancel != null) {
      mBtnCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelTextSize);
    }
  }

  public void setMonthNames(String[] monthNames) {
    if (mDatePicker != null) {
      mDatePicker.setMonthValue(monthNames);
    }
  }

  /**
   * Makes the same picker call as setCurrentDate.
   */
  public void setSelectedDate(int year, int month, int date) {
    if (mDatePicker != null) {
      mDatePicker.setDate(year, month, date);
    }
  }

  /**
   * The click handlers read this field at click time, so the listener can be replaced while the
   * dialog is showing.
   */
  public void setOnDateSelectListener(OnDateSelectListener listener) {
    this.listener = listener;
  }

  public void setOnValueChangeListener(@NonNull SeaBankDatePicker.OnValueChangeListener listener) {
    if (mDatePicker != null) {
      mDatePicker.setOnValueChangeListener(listener);
    }
  }

  public void setInnerMargin(int margin) {
    if (mDatePicker != null) {
      mDatePicker.setInnerMargin(margin);
    }
  }

  public void setWheelTextSize(int wheelTextSize) {
    if (mDatePicker != null) {
      mDatePicker.setWheelTextSize(wheelTextSize);
    }
  }

  public void setBackground(Drawable background) {
    this.background = background;
  }

  public void setDoneText(String text) {
    if (mBtnOk != null) {
      mBtnOk.setText(text);
    }
  }

  public void setCancelText(String text) {
    if (mBtnCancel != null) {
      mBtnCancel.setText(text);
    }
  }

  /**
   * Each callback receives the dialog itself so the handler can dismiss it; year, day and month
   * arrive as strings taken from the picker.
   */
  public interface OnDateSelectListener {
    void onSelectDate(String year, String day, String month, Dialog dialog);

    void onCancel(Dialog dialog);
  }
}
