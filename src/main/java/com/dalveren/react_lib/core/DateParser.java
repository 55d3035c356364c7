/*
 * Declares text-to-date parsing, both positional and whole-string, plus the pattern, time zone and
 * locale in use; only the single-argument forms declare ParseException.
 */
package com.dalveren.react_lib.core;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public interface DateParser {

    Date parse(String source, ParsePosition pos);

    Date parse(String source) throws ParseException;

    Object parseObject(String source, ParsePosition pos);

    Object parseObject(String source) throws ParseException;

    String getPattern();

    TimeZone getTimeZone();

    Locale getLocale();
}
