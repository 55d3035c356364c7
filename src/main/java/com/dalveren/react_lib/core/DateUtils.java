/*
 * Static helpers that convert between epoch milliseconds, Date objects and date strings in the
 * fixed yyyy-MM-dd, yyyy-MM-dd HH:mm and yyyy-MM-dd HH:mm:ss patterns, plus a few Chinese display
 * labels. Every formatter is created inside the call that uses it, so no formatter state is shared
 * between calls, and all of them use the default time zone. Most parse failures are logged as
 * warnings through AdapterCore's log handler and then replaced by a fallback such as null, 0,
 * false, the current time or the input string. The "today", "this month" and "last month" checks
 * read the device clock, while getDayOfMonth and getMonthOfDate fall back to TrueTimeManager's
 * time.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class DateUtils {
  public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
  public static final String DATE_PATTERN = "yyyy-MM-dd";
  public static final String MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
  public static final String TAG = "DateUtils";

  /**
   * check if input data is in today
   */
  public static boolean isSameDayAsToday(Long startDate) {
    // Null, 0 and -1 all count as "no date" and give false rather than being formatted.
    if (startDate == null || startDate == 0 || startDate == -1) {
      return false;
    }
    // Comparing the two yyyy-MM-dd strings tests the calendar day in the default time zone, not
    // whether the two instants are within 24 hours of each other.
    SimpleDateFormat sf = new SimpleDateFormat(DATE_PATTERN);
    String newDate = sf.format(new Date(startDate));
    String currentDate = sf.format(new Date());
    return newDate.equals(currentDate);
  }

  /**
   * Any input that Long.parseLong rejects, null included, is returned unchanged after a warning;
   * for example "abc" returns "abc".
   */
  public static String formatTimestampString(String dateStr) {
    String formattedDateString = dateStr;
    try {
      formattedDateString = formatDateLong(Long.parseLong(dateStr));
    } catch (NumberFormatException dateFormatParseException) {
      AdapterCore.getLogHandler().w(TAG, "dateFormat is throw: ", dateFormatParseException);
    }
    return formattedDateString;
  }

  public static String toChineseMonthDay(Date date) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    SimpleDateFormat mBasicFormat = new SimpleDateFormat(DATE_PATTERN);
    String timeString = mBasicFormat.format(c.getTime());
    // The month is the text between the first and last '-', and parseInt drops zero padding, so
    // month 03 and day 07 give "3月7日".
    String monthString = timeString.substring(timeString.indexOf("-") + 1, timeString.lastIndexOf("-"));
    String dayString = timeString.substring(timeString.lastIndexOf("-") + 1);
    return Integer.parseInt(monthString) + "月" + Integer.parseInt(dayString) + "日";
  }

  public static String toMonthDaySlash(Date date) {
    Calendar c = Calendar.getInstance();
    c.setTime(date);
    SimpleDateFormat mBasicFormat = new SimpleDateFormat(DATE_PATTERN);
    String timeString = mBasicFormat.format(c.getTime());
    // Everything after the year's '-' is kept with zero padding, so month-day "03-07" becomes
    // "03/07".
    String monthDay = timeString.substring(timeString.indexOf("-") + 1);
    return monthDay.replace("-", "/");
  }

  /**
   * Returns each day from startDate to endDate inclusive, each as a Date at the start of that day,
   * null if either string fails to parse, and an empty list when the start is after the end.
   */
  public static List<Date> getDatesBetween(String startDate, String endDate) {
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    List<Date> dates = new ArrayList<>();

    Date sDate = null;
    Date eDate = null;
    try {
      sDate = dateFormat.parse(startDate);
      eDate = dateFormat.parse(endDate);
    } catch (ParseException dateFormatParseException) {
      AdapterCore.getLogHandler().w(TAG, "getBetweenDates is throw: ", dateFormatParseException);
    }

    Calendar calendar = Calendar.getInstance();
    if (sDate == null || eDate == null) {
      return null;
    }
    calendar.setTime(sDate);
    calendar.add(Calendar.DAY_OF_YEAR, 0);
    Calendar endCalendar = Calendar.getInstance();
    endCalendar.setTime(eDate);
    // The end is moved one day past endDate so that the before() loop still adds endDate itself.
    endCalendar.add(Calendar.DAY_OF_YEAR, 1);
    while (calendar.before(endCalendar)) {
      Date result = calendar.getTime();
      dates.add(result);
      calendar.add(Calendar.DAY_OF_YEAR, 1);
    }
    return dates;
  }

  /**
   * get DayOfMonth
   */
  public static int getDayOfMonth(String dateText, String pattern) {
    SimpleDateFormat sdfInput = new SimpleDateFormat(pattern);
    // If dateText does not parse, this current time stays in place, so an invalid string yields
    // today's day of the month.
    Date calDate = new Date(TrueTimeManager.currentTimeMillis());
    try {
      calDate = sdfInput.parse(dateText);
    } catch (ParseException dateParseException) {
      AdapterCore.getLogHandler().w(TAG, "getDayOfMonth is throw: ", dateParseException);
    }

    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTime(calDate);
    return mCalendar.get(Calendar.DAY_OF_MONTH);
  }

  public static String formatDateOnly(Date inputDate) {
    Calendar c = new GregorianCalendar();
    c.setTime(inputDate);
    Date d = c.getTime();
    SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);
    String str = df.format(d);
    return str;
  }

  public static int getMonthOfDate(String dateText, String pattern) {
    SimpleDateFormat sdfInput = new SimpleDateFormat(pattern);
    Date calDate = new Date(TrueTimeManager.currentTimeMillis());
    try {
      calDate = sdfInput.parse(dateText);
    } catch (ParseException dateParseException) {
      AdapterCore.getLogHandler().w(TAG, "getMonth is throw: ", dateParseException);
    }
    Calendar mCalendar = Calendar.getInstance();
    mCalendar.setTime(calDate);
    // Calendar.MONTH is zero-based, so January gives 0; as in getDayOfMonth, an unparsable string
    // yields the current month.
    return mCalendar.get(Calendar.MONTH);
  }

  /**
   * check if the Date String is 'yyyy-MM-dd HH:mm'
   */
  public static boolean isValidMinuteDate(String dateText) {
    if (TextUtils.isEmpty(dateText)) {
      return false;
    }
    // The format is left lenient, so out-of-range fields roll over instead of failing; only text
    // whose start cannot be read in this pattern returns false.
    SimpleDateFormat sdf = new SimpleDateFormat(MINUTE_PATTERN);
    try {
      sdf.parse(dateText);
    } catch (ParseException dateParseException) {
      AdapterCore.getLogHandler().w(TAG, "checkDate is throw: ", dateParseException);
      return false;
    }
    return true;
  }

  /**
   * Returns 1 if startDate is later than endDate, 2 if it is earlier, otherwise 0.
   */
  public static int compareDates(String startDate, String endDate, String pattern) {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
    Date tempBeginDate = null;
    Date tempEndDate = null;
    try {
      tempBeginDate = sdf.parse(startDate);
      tempEndDate = sdf.parse(endDate);
    } catch (ParseException dateParseException) {
      AdapterCore.getLogHandler().w(TAG, "dataCompare is throw: ", dateParseException);
    }
    // If either string fails to parse, the result is 0, the same value as for equal dates.
    int flag = 0;
    if (tempBeginDate != null && tempEndDate != null) {
      if (tempBeginDate.getTime() > tempEndDate.getTime()) {
        flag = 1;
      } else if (tempBeginDate.getTime() < tempEndDate.getTime()) {
        flag = 2;
      }
    }
    return flag;
  }

  /**
   * 功能描述：获取xx月
   */
  public static String formatYearMonth(String dateStr) {
    String firstStr = dateStr.split(" ")[0];
    // The end index is fixed at 7, so the input must start with "yyyy-MM"; month 03 gives "03月"
    // with its zero kept.
    String month = firstStr.substring(firstStr.indexOf("-") + 1, 7);
    return month + "月";
  }

  public static String formatMinute(long time) {
    SimpleDateFormat sdrTime = new SimpleDateFormat(MINUTE_PATTERN);
    long mTime = time + 0;
    Date mDate = new Date(mTime);
    return sdrTime.format(mDate);
  }

  public static String formatTimeWithPattern(long time, String pattern) {
    SimpleDateFormat sdrTime = new SimpleDateFormat(pattern);
    long mTime = time + 0;
    Date mDate = new Date(mTime);
    return sdrTime.format(mDate);
  }

  /**
   * Returns 0 both for null or empty text and for text that does not parse in the pattern.
   */
  public static long parseTimeMillis(String timerpTime, String pattern) {
    if (!TextUtils.isEmpty(timerpTime)) {
      DateFormat dateFormat = new SimpleDateFormat(pattern);
      try {
        Date date = dateFormat.parse(timerpTime);
        return date.getTime();
      } catch (ParseException dateParseException) {
        AdapterCore.getLogHandler().w(TAG, "getTime is throw: ", dateParseException);
      }
    }
    return 0;
  }

  public static String formatDateWithPattern(Date date, String pattern) {
    SimpleDateFormat formatter = new SimpleDateFormat(pattern);
    String dateString = formatter.format(date);
    return dateString;
  }

  /**
   * get WeekdayName
   */
  public static String getWeekdayName(Date date) {
    String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);

    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays from
    // 周日 to 周六.
    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;

    if (w < 0) {
      w = 0;
    }
    return weekDays[w];
  }

  /**
   * check if ValidDateTime
   */
  public static boolean isValidDateTime(String dateTime) {
    SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
    boolean bl = false;
    try {
      // With leniency off, out-of-range fields such as hour 25 or month 13 make parse throw, so
      // they give false.
      format.setLenient(false);
      format.parse(dateTime);
      bl = true;
    } catch (ParseException dateParseException) {
      AdapterCore.getLogHandler().w(TAG, "isValidDate is throw: ", dateParseException);
    }
    return bl;
  }

  public static String formatMinuteLocale(long time) {
    Date mDate = new Date(time);
    String pattern = "yyyy-MM-dd HH:mm";
    SimpleDateFormat _24HourSDF = new SimpleDateFormat(pattern, Locale.getDefault());
    return _24HourSDF.format(mDate);
  }

  public static Long getDefaultEndTime() {
    Calendar calendar = Calendar.getInstance();
    // Five days are added before one month is subtracted; when the resulting month is shorter,
    // Calendar clamps the day of month to that month's last day.
    calendar.add(Calendar.DATE, 5);
    calendar.add(Calendar.MONTH, -1);
    return calendar.getTime().getTime();
  }

  /**
   * Shows a 'yyyy-MM-dd HH:mm' string as "今天 HH" or "昨天 HH" for today or yesterday,
   * otherwise without its last three characters; unparsable input gives "".
   */
  public static String parseTodayOrLastDay(String dateStr) {
    String date = "";
    String[] times = dateStr.split(" ");
    if (TextUtils.isEmpty(dateStr)) {
      return "";
    }
    try {
      SimpleDateFormat dateFormat = new SimpleDateFormat(MINUTE_PATTERN);
      Date dateStrDate = dateFormat.parse(dateStr);
      // Outside today and yesterday, the last three characters (":mm") are cut off, so a time of
      // 12:30 shows as "... 12"; if the parse fails, this line is skipped and the result stays "".
      date = dateStr.substring(0, dateStr.length() - 3);
      // Adding one day to the parsed time and testing whether that lands today is how the parsed
      // day is recognised as yesterday.
      Date yesterday = new Date(dateStrDate.getTime() + (1000 * 60 * 60 * 24));
      if (android.text.format.DateUtils.isToday(dateStrDate.getTime())) {
        // times[1] is the "HH:mm" part, and cutting its last three characters keeps only the hour,
        // so 12:30 gives "今天 12".
        date = "今天" + " " + times[1].substring(0, times[1].length() - 3);
      } else if (android.text.format.DateUtils.isToday(yesterday.getTime())) {
        date = "昨天" + " " + times[1].substring(0, times[1].length() - 3);
      }
    } catch (Exception e) {
      AdapterCore.getLogHandler().w(TAG, "parseTodayOrLastDay is throw: ", e);
    }
    return date;
  }

  /**
   * A null argument gives an empty string rather than a formatted date.
   */
  public static String formatDateLong(Long dateLong) {
    if (null == dateLong) {
      return "";
    }
    long mTime = dateLong + 0;
    Date mDate = new Date(mTime);
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    return dateFormat.format(mDate);
  }

  /**
   * 功能描述：获取XXXX年xx月
   */
  public static String formatYearMonthChinese(String str) {
    if (TextUtils.isEmpty(str)) {
      // Null or empty input returns a single space, not an empty string.
      return " ";
    }
    String firstStr = str.split(" ")[0];
    // The first seven characters "yyyy-MM" have their '-' replaced by 年, so the result reads
    // yyyy年MM月.
    String mouth = firstStr.substring(0, 7).replace("-", "年");
    return mouth + "月";
  }

  public static boolean isLastMonth(String dateStr) {
    if (TextUtils.isEmpty(dateStr)) {
      return false;
    }
    Date date = parseDate(dateStr, DATE_PATTERN);
    if (date == null) {
      return false;
    }
    Calendar calendar = Calendar.getInstance();
    // Subtracting one month through Calendar moves January back to December of the year before, so
    // the year and month checks below still match.
    calendar.add(Calendar.MONTH, -1);
    Date lastMonth = calendar.getTime();
    return lastMonth.getYear() == date.getYear() && lastMonth.getMonth() == date.getMonth();
  }

  /**
   * Returns null both for null or empty text and for text that does not parse.
   */
  public static Date parseDate(String date, String pattern) {
    Date finalDate = null;
    if (!TextUtils.isEmpty(date)) {
      DateFormat datePartsTooltipDateSdf = new SimpleDateFormat(pattern);
      try {
        finalDate = datePartsTooltipDateSdf.parse(date);
      } catch (ParseException parseException) {
        AdapterCore.getLogHandler().w(TAG, "strToDate is throw: ", parseException);
      }
    }
    return finalDate;
  }

  public static String formatDateTime(long time) {
    SimpleDateFormat sdrTime = new SimpleDateFormat(DATE_TIME_PATTERN);
    long mTime = time + 0;
    Date mDate = new Date(mTime);
    String formatDate = sdrTime.format(mDate);
    // The time is formatted with seconds first so that formatRelativeTime can split it into a date
    // part and a time part.
    String times = formatRelativeTime(formatDate);
    return times;
  }

  /**
   * Returns "HH:mm" for today, "昨天HH:mm" for the day before in the same month,
   * "MM-dd HH:mm" for other days of this year and the input unchanged otherwise.
   */
  public static String formatRelativeTime(String dateStr) {
    if (dateStr == null) {
      return "";
    }
    String firstStr = dateStr.split(" ")[0];
    // The input needs a space after the date and at least five characters after it; those first
    // five are "HH:mm".
    String lastStr = dateStr.split(" ")[1].substring(0, 5);
    // Everything after the year's '-' gives the "MM-dd" shown for other days of the current year.
    String date = firstStr.substring(firstStr.indexOf("-") + 1);
    Calendar calendar = Calendar.getInstance();
    Date date1 = calendar.getTime();
    Date date2 = parseDate(firstStr, DATE_PATTERN);
    if (date2.getYear() == date1.getYear()) {
      if (date2.getMonth() == date1.getMonth() && date2.getDate() == date1.getDate()) {
        return lastStr;
      } else if (date2.getMonth() == date1.getMonth() && (date2.getDate() + 1) == date1.getDate()) {
        return "昨天" + lastStr;
      } else {
        return date + " " + lastStr;
      }
    } else {
      return dateStr;
    }
  }

  /*
   * get yyyy-MM-dd of the day numDays from today
   * e.g: numDays = 1 ===> get tomorrow; numDays = -1 ===> get yesterday;
   */
  public static String getDateOffsetDays(int numDays) {
    Date currentNow = new Date();
    Calendar mCalendar = new GregorianCalendar();
    mCalendar.setTime(currentNow);
    // Adding to DAY_OF_MONTH rolls over month and year ends, so 1 on the last day of a month gives
    // the first day of the next month.
    mCalendar.add(Calendar.DAY_OF_MONTH, numDays);
    Date date = mCalendar.getTime();
    SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    String dateStr = dateFormat.format(date);
    return dateStr;
  }

  public static boolean isThisMonth(String dateStr) {
    if (TextUtils.isEmpty(dateStr)) {
      return false;
    }
    Date date = parseDate(dateStr, DATE_PATTERN);
    if (date == null) {
      return false;
    }
    Calendar calendar = Calendar.getInstance();
    Date now = calendar.getTime();
    // The deprecated Date getters return year minus 1900 and a zero-based month on both sides, so
    // comparing them directly stays consistent.
    return now.getYear() == date.getYear() && now.getMonth() == date.getMonth();
  }

  public static boolean isThisYear(String dateStr) {
    if (TextUtils.isEmpty(dateStr)) {
      return false;
    }
    Date date = parseDate(dateStr, DATE_PATTERN);
    if (date == null) {
      return false;
    }
    Calendar calendar = Calendar.getInstance();
    Date now = calendar.getTime();
    return now.getYear() == date.getYear();
  }

  /**
   * Month numbers are zero-based like Calendar.MONTH, so getMonthOfDate's result can be passed
   * straight in; any value outside 0 to 11 gives "".
   */
  public static String getMonthAbbreviation(int month) {
    switch (month) {
      case 0:
        return "Jan";
      case 1:
        return "Feb";
      case 2:
        return "Mar";
      case 3:
        return "Apr";
      case 4:
        return "May";
      case 5:
        return "Jun";
      case 6:
        return "Jul";
      case 7:
        return "Aug";
      case 8:
        return "Sep";
      case 9:
        return "Oct";
      case 10:
        return "Nov";
      case 11:
        return "Dec";
      default:
        return "";
    }
  }
}
