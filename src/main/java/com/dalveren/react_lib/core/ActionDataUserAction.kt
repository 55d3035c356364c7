/*
 * Wraps an action string as a UserAction of type 5; the byte-array constructor uses id 0 and
 * stores the data Base64-encoded without line breaks.
 */
package com.dalveren.react_lib.core

import android.util.Base64
import com.dalveren.shopeetracker.model.UserAction

class ActionDataUserAction : UserAction {
    @Suppress("MemberVisibilityCanBePrivate")
    var action: String
    constructor(id: Long, action: String): super(id) {
        this.action = action
    }
    constructor(data: ByteArray): this(0, Base64.encodeToString(data, Base64.NO_WRAP))

    override fun getActionData(): String {
        return action
    }

    override fun getType(): Int {
        return 5
    }

}
