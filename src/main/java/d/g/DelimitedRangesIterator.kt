/*
 * Lazily yields each stretch of the sequence's input between delimiters as an IntRange. Both
 * hasNext and next compute the next range through calcNext, which caches it in nextItem and sets
 * nextState to 1, so repeated hasNext calls do not advance. next then clears the cache.
 */
package d.g

import kotlin.ranges.IntRange

internal class DelimitedRangesIterator(private val sequence: DelimitedRangesSequence) : Iterator<IntRange> {
    private var nextItem: IntRange? = null
    private var counter: Int = 0
    /**
     * -1 means the next range is not computed yet, 0 means exhausted, 1 means nextItem holds a
     * ready range.
     */
    private var nextState: Int = -1
    private var currentStartIndex = sequence.startIndex.coerceIn(0, sequence.input.length)
    private var nextSearchIndex = this.currentStartIndex

    private fun calcNext() {
        val start = nextSearchIndex
        // nextSearchIndex is set to -1 only after the last range has been yielded.
        if (start < 0) {
            nextState = 0
            nextItem = null
            return
        }
        val input = sequence.input
        var ineligible = false
        // once the limit is reached, the rest of the input becomes the last range
        if (sequence.limit > 0 && ++counter >= sequence.limit)
            ineligible = true
        val match = if (ineligible || start > input.length) null else sequence.getNextMatch(input, start)
        if (match == null) {
            // For empty input this gives 0..-1, a single empty range.
            nextItem = currentStartIndex..input.lastIndex
            nextSearchIndex = -1
        } else {
            val (index, length) = match
            nextItem = currentStartIndex until index
            currentStartIndex = index + length
            // After a zero-length match the search steps one past it so that it does not find the
            // same empty match forever. That step can push the index past input.length, which is
            // why the check above is needed.
            nextSearchIndex = currentStartIndex + (if (length == 0) 1 else 0)
        }
        nextState = 1
    }

    override fun hasNext(): Boolean {
        if (nextState == -1)
            calcNext()
        return nextState == 1
    }

    override fun next(): IntRange {
        if (nextState == -1)
            calcNext()
        if (nextState == 0)
            throw NoSuchElementException()
        return (nextItem as IntRange).also {
            nextItem = null
            nextState = -1
        }
    }
}
