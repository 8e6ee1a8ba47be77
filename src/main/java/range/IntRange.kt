/*
 * A closed Int range with step 1. Any range whose first is greater than last is empty. All empty
 * ranges are equal to each other and hash to -1.
 */
package range

/**
 * A range of values of type `Int`.
 * 值类型为Int的范围
 */
public class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {

    /**
     * Checks the two bounds only, so it returns false for every value when the range is empty.
     */
    fun contains(value: Int): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean = other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first + last)
    override fun toString(): String = "$first..$last"

    public companion object {
        public val EMPTY: IntRange = IntRange(1, 0)
    }
}
