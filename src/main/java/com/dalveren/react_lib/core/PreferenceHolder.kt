/*
 * Base class that keeps the SharedPreferences instance it is given for subclasses to use.
 */
package com.dalveren.react_lib.core

import android.content.SharedPreferences

abstract class PreferenceHolder(mPref: SharedPreferences) {
    val preferences: SharedPreferences = mPref
}
