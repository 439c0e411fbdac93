package d.g

// The string functions that the Java code calls in the form Kotlin compiles for defaulted
// arguments: after the arguments comes a mask whose bit n set means the n-th argument after the
// receiver was left out and takes its default (ignoreCase false, limit 0), then an unused marker.

/** Whether [s] holds the character [c]. */
fun contains(s: CharSequence, c: Char, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
    s.contains(c, mask and 2 == 0 && ignoreCase)

/** Whether [s] holds [other]. */
fun contains(s: CharSequence, other: CharSequence, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
    s.contains(other, mask and 2 == 0 && ignoreCase)

/** Whether [s] starts with [prefix]. */
fun startsWith(s: String, prefix: String, ignoreCase: Boolean, mask: Int, marker: Any?): Boolean =
    s.startsWith(prefix, mask and 2 == 0 && ignoreCase)

/** [s] with every [oldValue] replaced by [newValue]. */
fun replace(s: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int, marker: Any?): String =
    s.replace(oldValue, newValue, mask and 4 == 0 && ignoreCase)

/** [s] split around any of the [delimiters] characters. */
fun split(s: CharSequence, delimiters: CharArray, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> {
    val ic = mask and 2 == 0 && ignoreCase
    return split(s, if (mask and 4 == 0) limit else 0) { input, start ->
        val index = input.indexOfAny(delimiters, start, ic)
        if (index < 0) null else index to 1
    }
}

/** [s] split around any of the [delimiters] strings. */
fun split(s: CharSequence, delimiters: Array<String>, ignoreCase: Boolean, limit: Int, mask: Int, marker: Any?): List<String> {
    val ic = mask and 2 == 0 && ignoreCase
    val list = delimiters.asList()
    return split(s, if (mask and 4 == 0) limit else 0) { input, start ->
        input.findAnyOf(list, start, ic)?.let { (index, delimiter) -> index to delimiter.length }
    }
}

private fun split(s: CharSequence, limit: Int, next: (CharSequence, Int) -> Pair<Int, Int>?): List<String> =
    DelimitedRangesSequence(s, 0, limit, next).map { s.substring(it) }.toList()
