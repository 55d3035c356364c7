/*
 * Maps a region code, ignoring case, to its domain suffix, e.g. "BR" gives "com.br" and "TH" gives
 * "co.th".
 */
package com.dalveren.shopeetracker.utils

object RegionUtil {
     fun getDomainWith(region: String): String = when (val regionLower = region.lowercase()) {
         "co", "br", "mx", "my" -> "com.$regionLower"
         "id", "th" -> "co.$regionLower"
         else -> regionLower
     }
}
