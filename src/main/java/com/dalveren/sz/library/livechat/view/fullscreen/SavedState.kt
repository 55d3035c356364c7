/*
 * Saves an int index, a long time value and an int status alongside the parent view state. The
 * Parcel constructor reads them in the same int, long, int order that writeToParcel writes them.
 */
package com.dalveren.sz.library.livechat.view.fullscreen

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var index: Int = 0
    var curTime: Long = 0
    var status = 0

    constructor(superState: Parcelable) : super(superState)

    /**
     * The superclass must consume its part of the parcel first, and the reads must keep
     * writeToParcel's order, or the fields get each other's values.
     */
    constructor(parcel: Parcel) : super(parcel) {
        index = parcel.readInt()
        curTime = parcel.readLong()
        status = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(index)
        out.writeLong(curTime)
        out.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
