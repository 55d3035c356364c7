package com.dalveren.bke.lib.commonui.widget.datePicker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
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
}
