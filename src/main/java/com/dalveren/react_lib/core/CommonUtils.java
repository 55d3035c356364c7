/*
 * Static helpers with no shared state. Dimens holds pixel sizes computed once from ScreenUtil for
 * fixed dp and sp amounts. haversineDistanceKm gives the distance in km between two points given
 * in degrees. calculateAge takes a yyyyMMdd birthday and counts whole years up to the device's
 * current date.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import java.util.Calendar;

public class CommonUtils {
  public interface Dimens {

    /**
     * Interface fields are computed when Dimens is first accessed, so ScreenUtil.getInstance() must be
     * usable by then.
     */
    int DP_1 = ScreenUtil.getInstance().dpToPx(1);
    int DP_2 = ScreenUtil.getInstance().dpToPx(1 * 2);
    int DP_3 = ScreenUtil.getInstance().dpToPx(1 * 3);
    int DP_4 = ScreenUtil.getInstance().dpToPx(1 * 4);
    int DP_5 = ScreenUtil.getInstance().dpToPx(1 * 5);
    int DP_8 = ScreenUtil.getInstance().dpToPx(1 * 8);
    int DP_10 = ScreenUtil.getInstance().dpToPx(1 * 10);
    int DP_12 = ScreenUtil.getInstance().dpToPx(1 * 12);
    int DP_13 = ScreenUtil.getInstance().dpToPx(1 * 13);
    int DP_15 = ScreenUtil.getInstance().dpToPx(1 * 15);
    int DP_16 = ScreenUtil.getInstance().dpToPx(1 * 16);
    int DP_18 = ScreenUtil.getInstance().dpToPx(1 * 18);
    int DP_24 = ScreenUtil.getInstance().dpToPx(1 * 24);
    int DP_36 = ScreenUtil.getInstance().dpToPx(1 * 36);
    int DP_40 = ScreenUtil.getInstance().dpToPx(1 * 40);
    int DP_45 = ScreenUtil.getInstance().dpToPx(1 * 45);
    int DP_50 = ScreenUtil.getInstance().dpToPx(1 * 50);
    int DP_56 = ScreenUtil.getInstance().dpToPx(1 * 56);
    int DP_64 = ScreenUtil.getInstance().dpToPx(1 * 64);
    int DP_70 = ScreenUtil.getInstance().dpToPx(1 * 70);
    int DP_90 = ScreenUtil.getInstance().dpToPx(1 * 90);
    int DP_170 = ScreenUtil.getInstance().dpToPx(1 * 170);

    /**
     * The cast truncates any fractional part of the spToPx result toward zero instead of rounding
     * it.
     */
    int SP_16 = (int) ScreenUtil.getInstance().spToPx(16f);

    float DEFAULT_VALUE = 50;
  }

  /**
   * Calculate the distance between two points km
   *
   * @param lat1 纬度
   * @param lon1 经度
   * @param lat2 纬度
   * @param lon2 经度
   */
  public static double haversineDistanceKm(double lat1, double lon1, double lat2, double lon2) {
    double latDistance = Math.toRadians(lat2 - lat1);
    double lonDistance = Math.toRadians(lon2 - lon1);
    double a = Math.sin(latDistance / 2) * Math.sin(latDistance / 2)
        + Math.sin(lonDistance / 2) * Math.sin(lonDistance / 2)
        * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2));
    // c is the central angle in radians. For example, (0,0) to (0,1) gives a ≈ 7.615e-5 and c ≈
    // 0.017453, so the result is about 111.3 km.
    double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    return c * 6378.16;
  }


  /**
   * 根据生日算年龄
   * birthday format yyyyMMdd
   */
  public static int calculateAge(String birthday) {
    // Null or empty input yields 0. A non-numeric string still makes Integer.parseInt throw
    // NumberFormatException.
    if (TextUtils.isEmpty(birthday)) {
      return 0;
    }
    final int birthdayInt = Integer.parseInt(birthday);
    if (birthdayInt == 0) {
      return 0;
    }
    Calendar calendar = Calendar.getInstance();
    int lastYear = calendar.get(Calendar.YEAR);
    // Calendar.MONTH counts from zero, so adding 1 lines it up with the MM digits of the birthday.
    int lastMonth = calendar.get(Calendar.MONTH) + 1;
    int lastDay = calendar.get(Calendar.DAY_OF_MONTH);
    // Subtracting the birthday from today packed as yyyyMMdd makes the division count only
    // completed years. With a year gap of 34, today's MMdd 0614 against a birthday MMdd 0615 gives
    // 339999, so the result is 33.
    return (lastYear * 10000 + lastMonth * 100 + lastDay - birthdayInt) / 10000;
  }
}
