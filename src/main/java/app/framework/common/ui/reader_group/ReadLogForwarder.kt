/*
 * Pushes each received read log onto the view model's extraSubject unchanged.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ReadLog

internal class ReadLogForwarder(private val viewModel: BookReaderViewModel) : (ReadLog) -> Unit {
    override fun invoke(readLog: ReadLog) {
        viewModel.extraSubject.onNext(readLog)
    }
}
