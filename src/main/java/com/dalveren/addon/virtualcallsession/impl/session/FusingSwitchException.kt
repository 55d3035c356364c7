/*
 * A Throwable carrying an optional url, compared by that url.
 */
package com.dalveren.addon.virtualcallsession.impl.session

data class FusingSwitchException(val url: String?): Throwable()
