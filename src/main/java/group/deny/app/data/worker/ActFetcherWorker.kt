/*
 * Background work that fetches popup acts, preloads each act's image into Glide's cache, and
 * records when the fetch succeeded. The Rx chain is run with blockingGet inside the coroutine, so
 * the worker thread waits for the network call and every image download before it picks a result.
 * On failure it returns Result.failure and leaves the stored timestamp untouched.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.core.content.edit
import androidx.sqlite.db.framework.DataHelpers
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import preferences.PreferenceHolder
import com.bumptech.glide.Glide

// Worker to fetch popup act repository data
class ActFetcherWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork() = coroutineScope {
        // fetch data and blocking caching images
        val throwable = RepositoryProvider.getBookshelfRepository()
            .fetchPopupActs()
            .doOnSuccess {
                // blocking caching images
                it.forEach {
                    val future = Glide.with(applicationContext)
                        .load(it.image)
                        .submit()
                    try {
                        // Blocks until this image finishes loading. A load error throws here and
                        // escapes doOnSuccess, so the chain ends in an error and the worker fails.
                        future.get()
                    } finally {
                        // Releases the request whether or not the load succeeded, so no target
                        // stays held after the wait.
                        Glide.with(applicationContext).clear(future)
                    }
                }
            }.ignoreElement().blockingGet()
        // blockingGet on the Completable returns the error instead of throwing it, so null means
        // every step succeeded.
        if (throwable != null) {
            return@coroutineScope Result.failure()
        }
        // record last fetch time
        PreferenceHolder.mPreferences.edit {
            // Stored as milliseconds since the epoch.
            putLong("last_fetch_acts_time", System.currentTimeMillis())
        }
        Result.success()
    }
}
