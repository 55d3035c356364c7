/*
 * Declares the nullable configuration values the tracker reads, including the fingerprint and
 * ab-test signature.
 */
package com.dalveren.shopeetracker.interfaces

interface ShopeeTrackerConfigInterface {
    val fingerPrint: String?
    val abtestSignature: String?
    val rNVersion: String?
    val userId: Long?
}
