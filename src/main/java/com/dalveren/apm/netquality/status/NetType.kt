/*
 * Lists the network states with display labels; available excludes INIT and NONE, and isMobile
 * covers the cellular generations plus UNKNOWN.
 */
package com.dalveren.apm.netquality.status

enum class NetType(val info: String) {
    INIT("INIT"),
    NONE("NONE"),
    WIFI("WIFI"),
    M_2G("2G"),
    M_3G("3G"),
    M_4G("4G"),
    M_5G("5G"),
    UNKNOWN("UNKNOWN");

    fun available(): Boolean = !equalsAny(INIT, NONE)

    val isMobile: Boolean
        get() = equalsAny(M_2G, M_3G, M_4G, M_5G, UNKNOWN)

    val isWifi: Boolean
        get() = this == WIFI

    private fun <T> T.equalsAny(vararg dstArgs: T): Boolean {
        for (arg in dstArgs) {
            if (arg == this) return true
        }
        return false
    }
}
