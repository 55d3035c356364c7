/*
 * Poolable holder that formats prefix, chars and suffix into a tag string. The string is cached,
 * and reset clears every field so the holder can be reused.
 */
package com.dalveren.react_lib.core

import android.text.TextUtils

class PageTagHolder : ObjectPool.Poolable() {
    @JvmField
    var target: TargetRef<Any>? = null

    @JvmField
    var prefix: String = ""

    @JvmField
    var chars: CharArray? = null

    @JvmField
    var suffix: String = ""

    // Result of toString(), rebuilt while empty
    @JvmField
    var cachedString: String = ""

    override fun toString(): String {
        // Field changes after the first call do not show until reset empties the cache. For
        // example, prefix Home, chars 12 and suffix x give Home@12_x; with an empty suffix the
        // result is Home@12.
        if (cachedString.isEmpty()) {
            val builder: StringBuilder = StringBuilder(64)
            builder.append(prefix)
            builder.append("@")
            chars?.let { builder.append(it) }
            if (!TextUtils.isEmpty(suffix)) {
                builder.append("_")
                builder.append(suffix)
            }
            cachedString = builder.toString()
        }
        return cachedString
    }

    /**
     * Reset any internal state used by this instance.
     */
    override fun reset() {
        this.target = null
        this.suffix = ""
        this.chars = null
        this.prefix = ""
        this.cachedString = ""
    }
}
