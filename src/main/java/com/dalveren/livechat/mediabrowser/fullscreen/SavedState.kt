/*
 * Parcelable view state that carries a page index, a Long position and a page count on top of the
 * parent view state. writeToParcel and the private Parcel constructor must keep the same order,
 * Int, Long, Int, after the superclass data.
 */
package com.dalveren.livechat.mediabrowser.fullscreen

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var pageIndex = 0
    var position = 0L
    var pageCount = 0

    constructor(superState: Parcelable) : super(superState)

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (out != null) {
            super.writeToParcel(out, flags)
        }
        out?.writeInt(pageIndex)
        out?.writeLong(position)
        out?.writeInt(pageCount)
    }

    /**
     * Android's parceling looks up this companion through the static CREATOR field to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState =
            SavedState(parcel)

        override fun newArray(size: Int): Array<SavedState?> =
            arrayOfNulls(size)
    }

    private constructor(parcel: Parcel) : super(parcel) {
        pageIndex = parcel.readInt()
        position = parcel.readLong()
        pageCount = parcel.readInt()
    }
}
