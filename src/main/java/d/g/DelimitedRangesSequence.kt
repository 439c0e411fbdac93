package d.g

/**
 * The ranges of [input] between the delimiters that [getNextMatch] finds, from [startIndex] on, as
 * split cuts them; [limit] caps their number (0 means no cap). [getNextMatch] answers the index
 * and length of the next delimiter at or after the given index, or null when there is none.
 * DelimitedRangesIterator walks them.
 */
internal class DelimitedRangesSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val getNextMatch: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = DelimitedRangesIterator(this)
}
