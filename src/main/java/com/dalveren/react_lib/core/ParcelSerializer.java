package com.dalveren.react_lib.core;
import com.google.android.exoplayer2.text.Cue;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class ParcelSerializer
{
    public byte[] toBytes(List<Cue> cues) {
        ArrayList<Bundle> arrayList = BundleUtils.toBundleArrayList(cues);
        Bundle outBundle = new Bundle();
        // Readers must look up the list under the key "c".
        outBundle.putParcelableArrayList("c", arrayList);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(outBundle);
        // Bytes follow the platform Parcel format; avoid keeping them across platform versions.
        byte[] marshall = parcel.marshall();
        parcel.recycle();
        return marshall;
    }
}
