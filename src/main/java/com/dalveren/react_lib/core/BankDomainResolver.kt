/*
 * Chooses a bank domain: a non-empty key wins, otherwise the upper-cased country code picks one of
 * three fixed domains.
 */
package com.dalveren.react_lib.core

internal object BankDomainResolver {

    val domainByCountry = mapOf(
        "PH" to "seabank.ph",
        "SG" to "maribank.com.sg",
        "ID" to "seabank.co.id",
    )

    fun resolveDomain(country: String, key: String?): String {
        return key?.takeIf { it.isNotEmpty() } ?: domainByCountry[country.uppercase()] ?: ""
    }
}
