package d.g

import kotlin.ranges.IntRange

internal class c_2(private val f: d_2) : Iterator<IntRange> {
    private var d_3: IntRange? = null
    private var e: Int = 0
    /**
     * -1 means the next range is not computed yet, 0 means exhausted, 1 means d_3 holds a ready
     * range.
     */
    private var a: Int = -1
    private var b = f.d.coerceIn(0, f.b.length)
    private var c = this.b

    private fun a() {
        val start = c
        if (start < 0) {
            a = 0
            d_3 = null
            return
        }
        val input = f.b
        var ineligible = false
        // once the limit is reached, the rest of the input becomes the last range
        if (f.c > 0 && ++e >= f.c)
            ineligible = true
        val match = if (ineligible || start > input.length) null else f.a(input, start)
        if (match == null) {
            d_3 = b..input.lastIndex
            // -1 makes the following call report the end.
            c = -1
        } else {
            val (index, length) = match
            d_3 = b until index
            b = index + length
            // After an empty match, search one past it so the same position is not matched
            // forever.
            c = b + (if (length == 0) 1 else 0)
        }
        a = 1
    }

    override fun hasNext(): Boolean {
        if (a == -1)
            a()
        return a == 1
    }

    override fun next(): IntRange {
        if (a == -1)
            a()
        if (a == 0)
            throw NoSuchElementException()
        return (d_3 as IntRange).also {
            d_3 = null
            a = -1
        }
    }
}
