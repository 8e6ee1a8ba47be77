package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

// 预取开屏活动
class SplashActWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // blockingGet() yields the error, or null when the fetch succeeded.
        val error = RepositoryProvider.getBenefitsRepository()
            .requestSplashActOperation()
            .doOnSuccess { response ->
                // The first act is kept for the next start's splash screen; none clears the kept one.
                val acts = RepositoryProvider.getBookshelfRepository()
                response.operations.firstOrNull()?.let { acts.performOperation(it) } ?: acts.clearActivity()
            }
            .ignoreElement()
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
