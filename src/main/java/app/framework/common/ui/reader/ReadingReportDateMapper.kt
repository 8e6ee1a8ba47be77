/*
 * Fetches the reading report for a given date and the current user id, with statistics on, and
 * turns it into a Resource. Success goes through ReadingReportResultMapper, and any error becomes
 * an Error resource carrying a code and the client error description, so the Single does not fail.
 */
package app.framework.common.ui.reader

import app.framework.common.injection.RepositoryProvider
import io.reactivex.Single
import app.reader.model.ReadingReport
import result.Resource
import result.ResourceState
import app.framework.common.asClientError
class ReadingReportDateMapper(private val viewModel: ReportingViewModel) : (Int) -> Single<Resource<ReadingReport>> {
    override fun invoke(date: Int): Single<Resource<ReadingReport>> {
        return viewModel.repository.getReadingReport(
                userId = RepositoryProvider.getUserId(),
                date = date,
                statistics = true
        ).map(ReadingReportResultMapper).onErrorReturn {
            val code = androidx.core.splashscreen.StaticHelpers.errorCode(it, "it", it)
            val desc = it.asClientError().desc
            Resource(ResourceState.Error(code, desc), null)
        }
    }
}
