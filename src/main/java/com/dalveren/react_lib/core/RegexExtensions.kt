package com.dalveren.react_lib.core

import kotlin.text.MatchGroup

/**
 * Returns the group with the given [name].
 *
 * @throws UnsupportedOperationException if the current platform or the regex engine doesn't support retrieving the group by name.
 */
@SinceKotlin("1.2")
public fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Unsupported collections throw instead of returning null, so a null result comes only from
    // the named lookup.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
