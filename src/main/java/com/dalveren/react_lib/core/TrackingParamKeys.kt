/*
 * Groups the query parameter names used for attribution, from utm_* campaign fields and stm_*
 * variants to click IDs such as gclid and dclid.
 */
package com.dalveren.react_lib.core

object TrackingParamKeys {
    const val stmSource = "stm_source"
    const val stmMedium = "stm_medium"

    const val utmCampaign = "utm_campaign"
    const val utmSource = "utm_source"
    const val utmMedium = "utm_medium"
    const val utmContent = "utm_content"
    const val utmTerm = "utm_term"

    const val gclid = "gclid"
    const val dclid = "dclid"
    const val affiliateTrackId = "affiliate_trackid"
    const val isSeller = "is_seller"
    const val shopeeKey = "shopee_key"
}
