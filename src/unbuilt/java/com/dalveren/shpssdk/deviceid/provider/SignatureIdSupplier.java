/*
 * Sends this app's identity inside the request. After the interface token, the parcel carries the
 * package name, a hex digest of the first signing certificate and a constant string, in that
 * order, and the receiving side must read them in the same order. Support requires a given package
 * to be installed with a version code of at least 1. The intent names an explicit component plus
 * an action.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SdkLog;

import java.security.MessageDigest;

public class SignatureIdSupplier extends BaseIdProvider {

    public SignatureIdSupplier(Context context) {
        super(context);
    }

    private String getPackageName() {
        return null != context ? context.getPackageName() : null;
    }

    // Hex digest of the app's first signing certificate
    private String getSignatureHash() {
        PackageInfo pkg = null;
        try {
            // A failure here leaves pkg null, so the method returns null and a null string goes
            // into the parcel.
            pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            th.printStackTrace();
        }

        if (null != pkg && null != pkg.signatures && pkg.signatures.length > 0) {
            byte[] cert = pkg.signatures[0].toByteArray();
            try {
                byte[] digest = MessageDigest.getInstance(XorHexCodec.decodeXor("243E3444", "wvuuwuvuw")).digest(cert);
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Adding 0x100 forces three hex digits, so substring(1, 3) keeps a zero-padded
                    // pair. For example, byte 0x0A gives 0x10A, which prints as "10a" and is cut
                    // to "0a". Byte -1 masks to 0xFF, giving "1ff" and then "ff".
                    sb.append(Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3));
                }
                return sb.toString();
            } catch (Throwable th) {
                SdkLog.logWarningThrowable(th);
                th.printStackTrace();
            }

        }

        return null;
    }

    private String getConstantKey() {
        return XorHexCodec.decodeXor("3A203F31", "uuvuvwvwu");
    }


    @Override
    public boolean isSupported() {
        try {
            if (null != context) {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(XorHexCodec.decodeXor("161A185B1F130F0117055B1A0512181F11", "uuuuwvvuv"), 0);
                // From API 28 (P) the long version code is read, and earlier releases use the int
                // versionCode field. A missing package throws before this line and ends in false.
                return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? pkg.getLongVersionCode() >= 1 : pkg.versionCode >= 1;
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
        intent.setComponent(new ComponentName(XorHexCodec.decodeXor("14181B591D130F02160759190710181F12", "wwvwuvvvw"), XorHexCodec.decodeXor("1619185B1D120E021405581A0510191E125B3C12101B011E110F261004031C1612", "uvuuuwwvu")));
        intent.setAction(XorHexCodec.decodeXor("1714031C191959141A1B591F100F0316075B1907121B1F135938253339283C3228243227203E3430", "vwwuvwwwu"));
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(XorHexCodec.decodeXor("141A1B5B1D130C0316075B190510181C13593E3A06101B3F31", "wuvuuvuww"));
        // With a null context getPackageName returns null, and that null is written as a string.
        parcel.writeString(getPackageName());
        parcel.writeString(getSignatureHash());
        parcel.writeString(getConstantKey());
        return parcel;
    }
}
