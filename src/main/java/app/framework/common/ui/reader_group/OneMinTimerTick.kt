/*
 * Sets the view model's pendingFlag on every tick and ignores the tick value.
 */
package app.framework.common.ui.reader_group

internal class OneMinTimerTick(private val viewModel: BookReaderViewModel) : (Long) -> Unit {
    override fun invoke(l: Long) {
        viewModel.pendingFlag = true
    }
}
