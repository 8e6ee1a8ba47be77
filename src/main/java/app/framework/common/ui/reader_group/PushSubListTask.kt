/*
 * Task that emits subList through the reader view model's sub list subject.
 */
package app.framework.common.ui.reader_group

class PushSubListTask(
    val viewModel: BookReaderViewModel,
    val subList: IntArray
): nd.a_2 {
    override fun run() {
        viewModel.subListSubject.onNext(subList)
    }
}
