package range

import com.google.android.play.core.assetpacks.AppUtils

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression(first: Char, last: Char) : Iterable<Char> {
    /**
     * The first element in the progression.
     */
    public val first: Char = first
    /**
     * The last element in the progression.
     */
    public val last: Char = AppUtils.getProgressionLastElement(first.code, last.code, 1).toChar()
    /**
     * The step of the progression.
     */
    public val step: Int = 1

    /**
     * Creates a progression
     * iterator for the current progression range
     */
    final override fun iterator(): Iterator<Char> = CharProgressionIterator(first, last, step)
}
