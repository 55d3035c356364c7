/*
 * Tracking event names stored encoded in source and decoded by StringCipher once, when the class
 * is first initialized.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import com.dalveren.react_lib.core.StringCipher;

public class QRCodeTrackingType {
  public static final String QRIS_VIEW = StringCipher.decode("06071C052A001F1302", "wuuvuvvvu");

  public static final String QRIS_ALBUN_CLICK = StringCipher.decode("04051F0528171A17001828151A1E151D", "uwvvwvvuu");

  public static final String QRIS_CONFIRM_CLICK = StringCipher.decode("07041C0628161818111F04182A14191E151C", "vvuuwuwvw");
}
