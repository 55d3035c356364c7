/*
 * Fetches a Parcelable class's static CREATOR field by reflection. The type is reified, so callers
 * write getCreator<Foo>().
 */
package com.dalveren.react_lib.core

import android.os.Parcelable

object ParcelableCreatorUtil {

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T : Parcelable> getCreator(): Parcelable.Creator<T> {
        // A null or wrongly typed field raises IllegalArgumentException, and a missing field
        // throws NoSuchFieldException from getDeclaredField.
        return T::class.java
            .getDeclaredField("CREATOR")
            .get(null) as? Parcelable.Creator<T>
            ?: throw IllegalArgumentException(
                "Could not access CREATOR field in class ${T::class.simpleName}"
            )
    }
}
