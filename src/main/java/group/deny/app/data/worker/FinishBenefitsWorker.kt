/*
 * Reports the user's open share mission as done in one Rx chain. The benefits list is fetched,
 * then the daily and once-only missions are searched, and the finish call is made for the first
 * match. The chain's error decides the result.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/**
 * Finishes the signed-in user's share mission once something was shared: the open mission whose
 * action is "share" is reported done.
 */
class FinishBenefitsWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.getUserId() <= 0) return@coroutineScope Result.success()
        val repository = RepositoryProvider.getBenefitsRepository()
        // When no mission matches, the chain ends empty, which counts as success. Only an error
        // from the list or the finish call fails the job.
        val error = repository.listBenefitsNew()
            .flatMapMaybe { info ->
                val mission = (info.dailyList + info.onceList)
                    .firstOrNull { it.action == "share" && it.status == "hang_in_the_air" }
                if (mission == null) io.reactivex.Maybe.empty() else repository.finishBenefits(mission.id).toMaybe()
            }
            .ignoreElement()
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
