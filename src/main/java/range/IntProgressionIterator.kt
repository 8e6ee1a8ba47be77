package range

/**
 * An iterator over a progression of values of type `Int`.
 * 进度的值范围的迭代器.
 *
 * @property step the number by which the value is incremented on each step.
 */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    private val finalElement = last
    private var hasNext    = if (step > 0) first <= last else first >= last
    /**
     * For an empty progression, next starts at finalElement and hasNext is false, so the first
     * nextInt throws.
     */
    private var next       = if (hasNext) first else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * 迭代下一个元素
     */
    override fun nextInt(): Int {
        val value = next
        // The last element is returned once, then hasNext is cleared.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value
    }
}
