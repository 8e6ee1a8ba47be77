/*
 * Fetches the end-page book at a given offset and chains the next fetch by publishing offset + 1
 * on the page select subject. Each fetched book goes to endPageBookSubject, which is completed
 * after the last allowed offset. Failures are reported on endPageBooksSubject.
 */
package app.framework.common.ui.reader.end

import io.reactivex.SingleSource
import kotlin.math.min
import app.reader.model.EndPageBook
import result.Resource
import result.ResourceState
import result.code
import result.desc

internal class FetchEndPageBookFunction(private val viewModel: EndViewModel) : Function1<Int, SingleSource<out EndPageBook>> {

    override fun invoke(index: Int): SingleSource<out EndPageBook> {
        return viewModel.repository.getEndPageBooks(viewModel.bookId, index, 5, 1)
            .doOnError {
                viewModel.endPageBooksSubject.onNext(Resource(ResourceState.Error(it.code(), it.desc()), null))
            }.doOnSuccess {
                viewModel.endPageBookSubject.onNext(it)
                // Request the next offset until the last one, at most offset 4
                val endIndex = min(it.total - 1, 4)
                // With total 3, endIndex is 2: offsets 0 and 1 request the next one and offset 2
                // completes. A total of 0 gives -1, so offset 0 completes at once.
                if (index < endIndex) {
                    viewModel.pageSelectSubject.onNext(index + 1)
                } else {
                    viewModel.endPageBookSubject.onComplete()
                }
            }
    }
}
