/*
 * Gets the id in two steps. requestId first starts a service in one package, passing extras with
 * this app's package name and a boolean flag. Only if startService finds that service does it hand
 * over to BaseIdProvider's request path, which uses the overridden intent, the interface-token
 * parcel and transaction code 3. isSupported separately checks only that a given package is
 * installed.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;
import com.dalveren.shpssdk.deviceid.IdCallback;
import com.dalveren.shpssdk.deviceinfo.SdkLog;

public class ServiceBindIdSupplier extends BaseIdProvider {

    public ServiceBindIdSupplier(Context context) {
        super(context);
    }

    /**
     * startService returns null when no matching service exists. That case and any thrown
     * exception both give false.
     */
    private boolean tryStartService() {
        try {
            Intent intent = new Intent();
            intent.setClassName(XorHexCodec.decodeXor("141A1B581A131E135B1A0617", "wuvvwwwwu"), XorHexCodec.decodeXor("15191B5B1A111E12581B05175B041005001F1513583804143C1A251304001C1410", "vvvuwuwvv"));
            intent.setAction(XorHexCodec.decodeXor("151A1A581502195B1A0514591714031E1A1958060317050359061204031E1512", "vuwvwwwuw"));
            intent.putExtra(XorHexCodec.decodeXor("161A1B581403185B1A061458061704171859051E1118171B13", "uuvvvvvuw"), context.getPackageName());
            intent.putExtra(XorHexCodec.decodeXor("15191B581500195B1B0517580616071618580403181F19061201", "vvvvwuwuv"), true);
            if (null != context.startService(intent)) {
                return true;
            }
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isSupported() {
        try {
            if (null != context) {
                PackageInfo pkg = context.getPackageManager().getPackageInfo(XorHexCodec.decodeXor("151A1A581B131C135B1B0616", "vuwvvwuwu"), 0);
                return null != pkg;
            }
        } catch (Throwable th) {
            SdkLog.logWarningThrowable(th);
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public void requestId(IdCallback callback) {
        // The service must start successfully before the base request runs.
        if (tryStartService()) {
            super.requestId(callback);
        }
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setClassName(XorHexCodec.decodeXor("15181A5B18121F12581B0416", "vwwuuvvvv"), XorHexCodec.decodeXor("15181A591B111E12581B041659051005001F1512593A05143E12251305011E1510", "vwwwvuwvv"));
        intent.setAction(XorHexCodec.decodeXor("161A1A591702185B180614591616031F1A1B5B171E191103195B061007011E1612", "uuwwuwvuu"));
        intent.putExtra(XorHexCodec.decodeXor("1518185914001B581A05165B071707141B59061C1219171810", "vwuwvuuvw"), context.getPackageName());
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(XorHexCodec.decodeXor("16191B59170018581A1C14583A06143F123F1B02130513141513", "uvvwuuvvv"));
        return parcel;
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }
}
