package range

/**
 * An iterator over a progression of values of type `Char`.
 * 进度的值范围的迭代器.
 *
 * @property step the number by which the value is incremented on each step.
 */
class CharProgressionIterator(first: Char, last: Char, val step: Int) : CharIterator() {
    //最后一个元素
    private val finalElement = last.code
    //是否还有下一个元素
    private var hasNext    = if (step > 0) first.code <= last.code else first.code >= last.code
    //下一个元素
    private var next       = if (hasNext) first.code else finalElement

    override fun hasNext(): Boolean = hasNext

    /**
     * 迭代下一个元素
     */
    override fun nextChar(): Char {
        val value = next
        // The last element is returned once and clears hasNext, so another call throws. This needs
        // last to be reachable from first in whole steps.
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        }
        else {
            next += step
        }
        return value.toChar()
    }
}
