/*
 * Points the base Binder flow at a service in one specific package. isSupported checks that the
 * package is installed, createIntent names its service component, and createRequestParcel writes
 * the interface token first. The reply parcel and transaction code stay at the base defaults.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.ErrorReporter;

public class PackageIdProvider extends BaseIdProvider {
    public PackageIdProvider(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            Context context = this.context;
            if (context != null) {
                // getPackageInfo throws when the package is not installed; the catch below turns
                // that into false.
                return context.getPackageManager().getPackageInfo(XorHexCodec.decodeXor("16191A590D001E581110001E14121C13051007001E1412", "uvwwwuwvu"), 0) != null;
            }
        } catch (Throwable throwable) {
            ErrorReporter.logWarningThrowable(throwable);
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(XorHexCodec.decodeXor("1619185B0F031E591310001C16101F13041207001C1610", "uvuuuvwww"), XorHexCodec.decodeXor("151A185B0C021C581213031C16131E11051304031C1613593113001F16101C12241004001F1610", "vuuuvwuvv"));
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel data = super.createRequestParcel();
        // The remote stub checks this token before reading arguments, so it must be written first
        // in the request.
        data.writeInterfaceToken(XorHexCodec.decodeXor("15181B5B0C001F581113011F16131C12051004011F16135B3F3210001E15101F113F1801130510141510", "vwvuvuvvu"));
        return data;
    }
}
