package com.dalveren.react_lib.core

import java.util.Locale

/**
 * Country domain lookup.
 */
object CountryDomains {
    
    /**
     * Store domains by country code.
     */
    private val storeDomains = mapOf(
        "SG" to "store.sg.example",
        "MY" to "store.com.my.example",
        "TH" to "store.co.th.example",
        "VN" to "store.vn.example",
        "PH" to "store.ph.example",
        "TW" to "store.tw.example",
        "ID" to "store.co.id.example",
        "IR" to "store.ir.example",
        "HK" to "store.hk.example",
        "MM" to "store.com.mm.example",
        "BR" to "store.com.br.example",
        "MX" to "store.com.mx.example",
        "CO" to "store.com.co.example",
        "CL" to "store.cl.example"
    )
    
    /**
     * Domain suffixes by country code.
     */
    val domainSuffixes = mapOf(
        "SG" to "sg",
        "MY" to "com.my",
        "TH" to "co.th",
        "VN" to "vn",
        "PH" to "ph",
        "TW" to "tw",
        "ID" to "co.id",
        "IR" to "ir",
        "HK" to "hk",
        "MM" to "com.mm",
        "BR" to "com.br",
        "MX" to "com.mx",
        "CO" to "com.co",
        "CL" to "cl"
    )
    
    /**
     * Bank domains by country code.
     */
    val bankDomains = mapOf(
        "PH" to "bank.ph.example",
        "SG" to "bank.sg.example",
        "ID" to "bank.co.id.example"
    )
    
    /**
     * Resolves domain for a specific country.
     *
     * @param country ISO country code (e.g., "SG", "ID")
     * @param key Configuration key - "bank" returns the bank domain, otherwise the store domain
     * @return Resolved domain (e.g., "store.sg.example", "bank.ph.example")
     */
    fun resolveDomain(country: String, key: String?): String {
        // Only the exact key "bank" picks the bank table; null or any other key picks the store
        // table. Locale.ROOT keeps "sg" matching "SG" under any device locale, including Turkish
        // casing rules.
        return if (key == "bank") {
            // Countries with no bank entry, such as "MY", fall back to the PH bank domain.
            bankDomains[country.uppercase(Locale.ROOT)] ?: "bank.ph.example"
        } else {
            // Unknown countries fall back to the SG store domain.
            storeDomains[country.uppercase(Locale.ROOT)] ?: "store.sg.example"
        }
    }
    
    /**
     * Gets the store domain for a country.
     *
     * @param country ISO country code (e.g., "SG", "ID")
     * @return Store domain (e.g., "store.sg.example", "store.co.id.example")
     */
    fun getStoreDomain(country: String): String {
        return storeDomains[country.uppercase(Locale.ROOT)] ?: "store.sg.example"
    }
    
    /**
     * Gets domain suffix for a country.
     *
     * @param country ISO country code (e.g., "SG", "ID")
     * @return Domain suffix (e.g., "sg", "com.my")
     */
    fun getDomainSuffix(country: String): String {
        // Unknown countries get "sg", matching the store fallback.
        return domainSuffixes[country.uppercase(Locale.ROOT)] ?: "sg"
    }
}
