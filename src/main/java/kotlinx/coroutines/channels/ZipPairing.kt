package kotlinx.coroutines.channels

import kotlin.jvm.internal.Lambda

// Pairs the elements of two zipped channels
object ZipPairing : Lambda<Pair<Any?, Any?>>(2), Function2<Any?, Any?, Pair<Any?, Any?>> {
    /**
     * Keeps argument order, so the first element becomes first, nulls included.
     */
    override fun invoke(element1: Any?, element2: Any?): Pair<Any?, Any?> = element1 to element2
}
