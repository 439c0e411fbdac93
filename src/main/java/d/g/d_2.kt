package d.g

/**
 * The ranges of [b] between the delimiters that [a] finds, from start index [d] on, as split
 * cuts them; [c] caps their number (0 means no cap). [a] answers the index and length of the next
 * delimiter at or after the given index, or null when there is none. c_2 walks them.
 */
internal class d_2(
    val b: CharSequence,
    val d: Int,
    val c: Int,
    val a: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = c_2(this)
}
