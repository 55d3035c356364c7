package com.dalveren.bke.lib.commonui.widget.datePicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The date-of-birth wheels: February 29 exists only in a Gregorian leap year. */
@RunWith(RobolectricTestRunner.class)
public class SeaBankDatePickerTest {
  @Test
  public void february29OnlyInLeapYears() {
    SeaBankDatePicker picker = new SeaBankDatePicker(RuntimeEnvironment.getApplication());
    picker.setDate(2000, 2, 29);
    assertEquals("29", picker.getCurrentDay());
    picker.setDate(2000, 2, 1);
    picker.setDate(2100, 2, 29);
    assertEquals("2100", picker.getCurrentYear());
    assertEquals("1", picker.getCurrentDay());
  }

  @Test
  public void doneWorksWhenTheDialogIsShownAgain() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    SeaBankDatePickerDialog dialog = new SeaBankDatePickerDialog(activity);
    List<String> picked = new ArrayList<>();
    dialog.setOnDateSelectListener(new SeaBankDatePickerDialog.OnDateSelectListener() {
      @Override
      public void onSelectDate(String year, String day, String month, Dialog d) {
        picked.add(year);
      }

      @Override
      public void onCancel(Dialog d) {
      }
    });
    dialog.show();
    shadowOf(Looper.getMainLooper()).idle();
    dialog.dismiss();
    dialog.setSelectedDate(1990, 6, 15);
    dialog.show();
    shadowOf(Looper.getMainLooper()).idle();
    dialog.mBtnOk.performClick();
    assertEquals("[1990]", picked.toString());
  }
}
