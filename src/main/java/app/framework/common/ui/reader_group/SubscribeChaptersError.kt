/*
 * On failure, emits the code and desc taken from apiError(throwable) as a pair on
 * chapterTitleSubject.
 */
package app.framework.common.ui.reader_group

internal class SubscribeChaptersError(private val viewModel: BookReaderViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel
            .chapterTitleSubject
            .onNext(Pair(apiError(throwable).code, apiError(throwable).desc))
    }
}
