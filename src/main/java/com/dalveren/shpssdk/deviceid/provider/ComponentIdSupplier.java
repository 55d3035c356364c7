/*
 * Describes one id source to BaseIdProvider through its overridden hooks. It counts as supported
 * when a particular package is installed. The intent carries both an action and an explicit
 * component, and the request parcel starts with an interface token. Transaction code 3 is used
 * instead of the base value.
 */
package com.dalveren.shpssdk.deviceid.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.dalveren.shpssdk.codec.XorHexCodec;

public class ComponentIdSupplier extends BaseIdProvider {

    public ComponentIdSupplier(Context context) {
        super(context);
    }

    @Override
    public boolean isSupported() {
        try {
            // getPackageInfo throws when the package is absent, and the catch turns that into
            // false.
            context.getPackageManager().getPackageInfo(XorHexCodec.decodeXor("161A1858140402045918061458260207071B101810180116050E333C31", "uuuvuwwww"), 0);
            return true;
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return false;
    }

    @Override
    public Intent createIntent() {
        Intent intent = new Intent();
        intent.setAction(XorHexCodec.decodeXor("16191A581606030459180516581616021E181B5836353430252428313F33", "uvwvwuvww"));
        intent.setComponent(new ComponentName(XorHexCodec.decodeXor("15181A5814060306581B041658260006051A131A12180114040C323F33", "vwwvuuvuv"), XorHexCodec.decodeXor("16181B5B17040205591804175B250207061B101A131B0216050F333C3358260307071A121812180117050E323E31241307001E1413", "uwvuvwwvw")));
        return intent;
    }

    @Override
    public Parcel createRequestParcel() {
        Parcel parcel = super.createRequestParcel();
        parcel.writeInterfaceToken(XorHexCodec.decodeXor("1418185B160600055B1A04145B2400050619121A101B0314070F313E335B3C331C11371C131B3C1B03100710141412", "wwuuwuuvu"));
        return parcel;
    }

    @Override
    public int getTransactionCode() {
        return 3;
    }
}
