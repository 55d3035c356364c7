/*
 * Declares two constants, RNROUTE and APPRL, with no fields or behavior.
 */
package com.dalveren.livechat.chatcore.util

enum class BubbleCsatNavigatorType {
    RNROUTE,
    APPRL
}
