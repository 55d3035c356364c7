/*
 * Lists the three display styles a date picker can take.
 */
package com.dalveren.bke.lib.compactmodule.rn.datepicker;

public enum DatePickerMode {
    CALENDAR, SPINNER, DEFAULT
}
