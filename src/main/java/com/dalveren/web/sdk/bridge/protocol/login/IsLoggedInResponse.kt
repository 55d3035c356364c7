/*
 * Holds one boolean login flag as a Jsonable data object.
 */
package com.dalveren.web.sdk.bridge.protocol.login

import com.dalveren.react_lib.core.Jsonable

data class IsLoggedInResponse(val isLoggedIn: Boolean) : Jsonable()
