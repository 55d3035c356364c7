package com.dalveren.react_lib.core

/**
 * A [Sequence] that generates [IntRange] elements based on the match provided by [getNextMatch].
 *
 * @param input The input string.
 * @param startIndex The index at which to start matching.
 * @param limit The maximum length of the sequence to be returned, zero to provide every element.
 * @param getNextMatch A callback returning the index and length of the next match, or null if there is none.
 */
class MatchRangeSequence(
        private val input: CharSequence,
        private val startIndex: Int,
        private val limit: Int,
        private val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> {
        return object : Iterator<IntRange> {
            /** The current state of the iterator: 0 = end of sequence, 1 = has next item, -1 = unknown. */
            var state = -1
            var nextRange: IntRange? = null

            /**
             * Start index of the next range.
             */
            var currentIndex = startIndex.coerceIn(0, input.length)

            /**
             * Index from which the next match is searched.
             * Negative value represents that there are no more elements available.
             */
            var nextSearchIndex = currentIndex

            var matchCount = 0

            override fun hasNext(): Boolean {
                if (state == -1) {
                    calculateNext()
                }
                return state == 1
            }

            override fun next(): IntRange {
                if (state == -1)
                    calculateNext()
                if (state == 0)
                    throw NoSuchElementException()

                // State 1 is only set alongside a non-null nextRange, so the cast holds.
                val result: IntRange = nextRange as IntRange
                nextRange = null
                state = -1
                return result
            }

            fun calculateNext() {
                if (nextSearchIndex < 0) {
                    state = 0
                    nextRange = null
                } else {
                    // The limit-th element takes the rest of the input: limit 2 on "a,b,,c" split
                    // at commas gives 0..0 and 2..5. With limit 0 the same input gives 0..0, 2..2,
                    // the empty 4 until 4, then 5..5.
                    if ((limit > 0 && ++matchCount >= limit) || nextSearchIndex > input.length) {
                        // When currentIndex equals input.length, this range is empty, so a
                        // trailing delimiter yields a final empty element.
                        nextRange = currentIndex..input.lastIndex
                        nextSearchIndex = -1
                    } else {
                        val match = getNextMatch(input, nextSearchIndex)

                        if (match == null) {
                            nextRange = currentIndex..input.lastIndex
                            nextSearchIndex = -1
                        } else {
                            val (index, length) = match
                            // The range excludes the match itself; two adjacent matches give an
                            // empty range.
                            nextRange = currentIndex until index
                            currentIndex = index + length
                            // If the match is empty, increase the index to prevent infinite loops.
                            nextSearchIndex = currentIndex + if (length == 0) 1 else 0
                        }
                    }
                    state = 1
                }
            }
        }
    }
}
