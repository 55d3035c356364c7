/*
 * Describes one id source to BaseIdProvider. It is supported only when a particular package is
 * installed. Its intent names an explicit package and class, and its request parcel carries an
 * interface token. getTransactionCode is not overridden, so the base transaction code is kept.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SdkLog;

public class ActivityIdSupplier extends BaseIdProvider {

    public ActivityIdSupplier(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            // A null context yields false rather than a NullPointerException. A missing package
            // throws, and that exception is logged before control falls through to false.
            if (null != context) {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(XorHexCodec.decodeXor("15181B5904161B050218105816191304191E12591212011E15131E12041305011E1513", "vwvwwwvvw"), 0);
                return null != pkg;
            }
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(XorHexCodec.decodeXor("15181B5B04141A050018105814191105191C12591210011C14131C12041307011C1413", "vwvuwuwvu"), XorHexCodec.decodeXor("16181B5806161805001B1058171B1307191C11591213031E16131C11041304031E16135B3112001F16123C12261005001F1612", "uwvvuwuvu"));
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(XorHexCodec.decodeXor("141A185B06141B050219125B141B1104191E135B1110031C15131E13061007031C1513593E3110031C16133F13241007031C1613", "wuuuuuvvw"));
        return parcel;
    }
}
