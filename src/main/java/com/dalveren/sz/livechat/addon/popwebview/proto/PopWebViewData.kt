/*
 * Makes a status code and a nullable phone string Parcelable so they can pass through Android
 * Parcels, with CREATOR rebuilding each instance through the Parcel constructor.
 */
package com.dalveren.sz.livechat.addon.popwebview.proto

import android.os.Parcel
import android.os.Parcelable

data class PopWebViewData(
    var mStatus: Int,
    var mPhone: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The int is written before the string, and this order must match the reads in the Parcel
        // constructor, or the fields come back misaligned.
        parcel.writeInt(mStatus)
        parcel.writeString(mPhone)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PopWebViewData> {
        override fun createFromParcel(parcel: Parcel): PopWebViewData {
            return PopWebViewData(parcel)
        }

        override fun newArray(size: Int): Array<PopWebViewData?> {
            return arrayOfNulls(size)
        }
    }
}
