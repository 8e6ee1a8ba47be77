package range

/**
 * A range of values of type `Char`.
 * 值类型为Char的范围
 */
public class CharRange(start: Char, endInclusive: Char) : CharProgression(start, endInclusive) {

    /**
     * Every empty range equals every other empty range, and hashCode gives all of them -1 to stay
     * consistent.
     */
    override fun equals(other: Any?): Boolean = other is CharRange && (first > last && other.first > other.last || first == other.first && last == other.last)
    override fun hashCode(): Int = if (first > last) -1 else (31 * first.code + last.code)
    override fun toString(): String = "$first..$last"

    /**
     * EMPTY is empty because its first bound is greater than its last.
     */
    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
