/*
 * Posts a report of the selected type for the view model's book and current chapter. The
 * postReport result is wrapped with ReportChapterMapper, then with MultiMapper(8), and passed
 * along with a ReportChapterResultHandler bound to the view model. The returned disposable is
 * added to the view model's disposables.
 */
package app.framework.common.ui.reader

import app.framework.common.MultiMapper
import app.framework.common.ui.bookdetail.FunctionAdapter
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2

internal class ReportTypeHandler(private val fragment: ReaderFragment) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val viewModel = fragment.viewModel
        val currentChapter = fragment.viewModel.currentChapter
        val report = viewModel.repository.postReport(
            viewModel.bookId,
            currentChapter.chapterId,
            p1
        )
        val mapped = j_2(report, FunctionAdapter(ReportChapterMapper, 14))
        val recovered = k_2(mapped, MultiMapper(8), null)
        val disposable = d_2(
            recovered,
            ConsumerAdapter(ReportChapterResultHandler(viewModel), 0)
        ).i()
        viewModel.disposables.b(disposable)
    }
}
