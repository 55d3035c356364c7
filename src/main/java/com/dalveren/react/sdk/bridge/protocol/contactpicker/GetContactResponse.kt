/*
 * Wraps a list of ContactItem values in a Jsonable subclass.
 */
package com.dalveren.react.sdk.bridge.protocol.contactpicker

import com.dalveren.react_lib.core.Jsonable

data class GetContactResponse(
    val contacts: List<ContactItem>
) : Jsonable()
