/*
 * Forwards each chapter report Resource unchanged to the model's bookExtraSubject.
 */
package app.framework.common.ui.reader_group

import app.reader.model.ChapterReport
import result.Resource

class ReportChapterCallback(
    private val model: BookReaderViewModel,
) : (Resource<ChapterReport>) -> Unit {

    override fun invoke(resource: Resource<ChapterReport>) {
        model.bookExtraSubject.onNext(resource)
    }
}
