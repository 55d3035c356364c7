/*
 * Quality levels, each with a label and minimum score.
 */
package com.dalveren.apm.netquality

/** App network quality */
enum class NetQuality(val info: String, val minScore: Int) {
    POOR("poor", 0),
    MODERATE("moderate", 2),
    GOOD("good", 3),
    EXCELLENT("excellent", 4);
}
