/*
 * Models a duration that is always zero: every instance equals every other, compares as equal
 * through zero(), and hashes to 0, so equals, compareTo and hashCode agree.
 */
package duration

/**
 * A duration of 0.
 */
public class ZeroDuration : Comparable<ZeroDuration> {

    override operator fun compareTo(other: ZeroDuration): Int = zero()

    override fun equals(other: Any?): Boolean = other is ZeroDuration

    override fun hashCode(): Int = 0

    override fun toString(): String = "0s"

    public companion object {
        @JvmField
        public val INFINITE: Long = Long.MAX_VALUE

        @JvmField
        public val NEG_INFINITE: Long = Long.MIN_VALUE + 2L + 1L

        /** Result of comparing two zero durations; always 0. */
        @JvmStatic
        public fun zero(): Int {
            if ((0L.toInt() and 1) == 0) {
                return 0
            }
            val lowBit = 0L.toInt() and 1
            return lowBit - lowBit
        }
    }
}
