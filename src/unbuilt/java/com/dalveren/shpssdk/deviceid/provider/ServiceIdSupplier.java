/*
 * Describes a service-based id source to BaseIdProvider. Support needs the package installed and,
 * via queryIntentServices, at least one service in it that answers the intent action. createIntent
 * builds an intent of the same action-plus-package kind, and the request parcel carries an
 * interface token. The base transaction code is kept.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceinfo.SdkLog;

public final class ServiceIdSupplier extends BaseIdProvider {

    public ServiceIdSupplier(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            if (null != context) {
                PackageManager pm = context.getPackageManager();
                // The returned info is unused. The call serves to throw when the package is
                // missing, which the catch turns into false.
                pm.getPackageInfo(XorHexCodec.decodeXor("15181A581F021600131F591F011E13", "vwwvwwwwv"), 0);
                Intent intent = new Intent(XorHexCodec.decodeXor("161A18590318121E045B1A0512181313011E16105B382632383E33262A263224213F3432", "uuuwvwvww"));
                intent.setPackage(XorHexCodec.decodeXor("15191B581F031400131F581E011E12", "vvvvwvuwv"));
                return !pm.queryIntentServices(intent, 0).isEmpty();
            }
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
        }
        return false;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent(XorHexCodec.decodeXor("151A18580218131F05581A0513191312001F15105B392732393F32252A263325213E3533", "vuuvwwwvv"));
        intent.setPackage(XorHexCodec.decodeXor("161A185B1D031700121C5B1D021C12", "uuuuuvvww"));
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(XorHexCodec.decodeXor("161818590218131E045B180512191312011E16125B161E131B593805121B3312011E14123C131019031E111E1207241005011E1412", "uwuwwwwww"));
        return parcel;
    }

}
