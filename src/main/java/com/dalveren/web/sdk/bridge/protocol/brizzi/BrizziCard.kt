/*
 * Describes a Brizzi card as nullable values: identifiers, status, balances and last transaction
 * date as strings, an untyped extra payload and an optional BrizziHistory list. Every field
 * defaults to null.
 */
package com.dalveren.web.sdk.bridge.protocol.brizzi

import com.dalveren.react_lib.core.Jsonable

data class BrizziCard(
        val cardNumber: String? = null,
        val perso: String? = null,
        val issuerCode: String? = null,
        val status: String? = null,
        val lastTrxDate: String? = null,
        val sumDebit: String? = null,
        val balance: String? = null,
        val pendingBalance: String? = null,
        val extra: Any? = null,
        val history: List<BrizziHistory>? = null
) : Jsonable()
