package group.deny.app.data.worker

import androidx.activity.toMessageResult
import app.framework.common.injection.RepositoryProvider
import app.reader.model.MessageResult
import com.elritix.data.BookDataRepository
import com.elritix.data.CoreStore
import com.elritix.data.IssueReportDataRepository
import com.elritix.data.cache.CacheStore
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.common.transform.SingleErrorResolver
import domain.BrowseRecord
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

// Repository calls the workers make that the repositories do not have, written over what they
// have.

/** The local reading records, one per book (the latest). */
internal fun BookDataRepository.getDistinctReadRecords(): List<BrowseRecord> = getBrowseRecords()

/** Where in its chapter a reading record stopped. */
internal val BrowseRecord.offset: Int get() = chapterPosition

/** Saves reading records ("bookId_chapterId_offset") to the cloud history. */
internal fun BookDataRepository.saveBookHistory(histories: List<String>): Single<MessageResult> =
    sources.network.api.saveReadLog(HistoryCloudSave(histories.toTypedArray()))
        .compose(SingleErrorResolver())
        .map { it.toMessageResult() }

/** Deletes the cloud history of the books given by id. */
internal fun BookDataRepository.deleteBooksInCloudBookShelf(bookIds: List<String>): Single<MessageResult> =
    sources.network.api.deleteReadLog(HistoryCloudDelete(bookIds.toTypedArray()))
        .compose(SingleErrorResolver())
        .map { it.toMessageResult() }

/**
 * Pulls the cloud history (readlog.pull: the newest 50, as many as the history lists) into the
 * device's reading rows, books read on other devices too, and gives the ids of its books and of the
 * local reading records, which the history sync then fetches; a failed pull leaves the local ones.
 */
internal fun BookDataRepository.getDefaultBooks(): Single<List<Int>> =
    pullCloudHistory(50, "", sources.cacheStore.getSection().toString())
        .map { page -> page.items.map { it.bookId } }
        .onErrorReturnItem(emptyList())
        .map { cloud -> (cloud + getBrowseRecords().map { it.bookId }).distinct() }
        .subscribeOn(Schedulers.io())

/**
 * Sets the book's row in the download manager: [state] 0 done, 1 waiting, 2 downloading, with the
 * chapters downloaded so far and the number being downloaded.
 */
internal fun BookDataRepository.updateDownloadRow(bookId: Int, state: Int, downloaded: Int, downloading: Int) =
    sources.database.holder.database.downloadDao()
        .updateDownload(bookId, sources.userId, state, downloaded, System.currentTimeMillis(), downloading)

/** Drops the cached balance, as the repository's cache-clear task does. */
internal fun BookDataRepository.clearBooksCache() {
    sources.cancelBalanceRefresh()
}

/** The store the report repository works over (the app's one store). */
internal val IssueReportDataRepository.coreStore: CoreStore get() = RepositoryProvider.store

/** The key under which crash reasons wait to be reported, one a line. */
internal val CacheStore.key: String get() = "crash_reasons"

internal fun CacheStore.crashReasons(): List<String> =
    getString(key, "").lines().filter { it.isNotBlank() }

internal fun CacheStore.save(key: String, value: String) {
    putString(key, value)
}

/** Reports an ad conversion (attribution data) to the backend. */
internal fun com.elritix.data.ActDataRepository.reportAdConvert(data: Map<String, String>): io.reactivex.Completable =
    store.network.api.reportAdConvert(data).subscribeOn(Schedulers.io())

/** Reports that there is no ad conversion to tell (only the install data) to the backend. */
internal fun com.elritix.data.ActDataRepository.reportAdEmptyConvert(data: Map<String, String>): io.reactivex.Completable =
    store.network.api.reportAdConvert(data).subscribeOn(Schedulers.io())

/** Claims the reward of the user's card of [type] (7: the week card); true when it was given. */
internal fun com.elritix.data.BenefitsDataRepository.receiveWeekReward(type: Int): Single<Boolean> =
    dataSource.network.api.receiveFuelCard(type).compose(SingleErrorResolver())

/**
 * The reading preferences the user picked while offline, kept on the device (one
 * "categoryId:tagId" entry each) until they are uploaded.
 */
internal class OfflinePreferenceCache {

    fun getDebugOffline(): List<app.renrenia.TagPreference> =
        com.tencent.mmkv.MMKV.defaultMMKV().decodeString(OFFLINE_PREFERENCES_KEY, "").orEmpty()
            .split(',')
            .mapNotNull { entry ->
                val parts = entry.split(':')
                val categoryId = parts.getOrNull(0)?.toIntOrNull()
                val tagId = parts.getOrNull(1)?.toIntOrNull()
                if (categoryId == null || tagId == null) null else app.renrenia.TagPreference(categoryId, tagId)
            }

    fun setDebugOffline(preferences: List<app.renrenia.TagPreference>) {
        com.tencent.mmkv.MMKV.defaultMMKV()
            .encode(OFFLINE_PREFERENCES_KEY, preferences.joinToString(",") { "${it.categoryId}:${it.tagId}" })
    }

    private companion object {
        const val OFFLINE_PREFERENCES_KEY = "offline_reading_preferences"
    }
}

internal fun com.elritix.data.preference.PreferenceDataRepository.asCache(): OfflinePreferenceCache =
    OfflinePreferenceCache()

/** Keeps [preferences] as the ones still to upload (an empty list: none left). */
internal fun com.elritix.data.preference.PreferenceDataRepository.clear(preferences: List<app.renrenia.TagPreference>) {
    asCache().setDebugOffline(preferences)
}

/**
 * Uploads the user's reading preferences. The backend path that saves them is not known, so no
 * request is sent: the call ends in an error.
 */
internal fun com.elritix.data.preference.PreferenceDataRepository.savePreferences(
    userId: Int,
    preferences: List<app.renrenia.TagPreference>
): Single<MessageResult> =
    Single.error(UnsupportedOperationException("the endpoint that saves reading preferences is not known"))

/** Uploads the preferred genres; as with savePreferences, the path is not known: an error. */
internal fun com.elritix.data.preference.PreferenceDataRepository.saveUserPrefers(preferIds: IntArray): Single<MessageResult> =
    Single.error(UnsupportedOperationException("the endpoint that saves reading preferences is not known"))
