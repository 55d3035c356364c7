/*
 * Holds one transaction history record; every field, including the amount and both balances, is a
 * nullable string.
 */
package com.dalveren.web.sdk.bridge.protocol.brizzi

data class BrizziHistory(
    val merchantID: String?,
    val terminalID: String?,
    val transDate: String?,
    val transTime: String?,
    val transType: String?,
    val transAmount: String?,
    val balanceBefore: String?,
    val balanceAfter: String?
)
