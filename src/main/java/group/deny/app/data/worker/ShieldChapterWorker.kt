package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

// 拉取用户屏蔽章节列表
class ShieldChapterWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // blockingGet() yields the error, or null when the list was fetched and cached.
        val error = RepositoryProvider.getUserRepository()
            .getUserShieldList()
            .blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
