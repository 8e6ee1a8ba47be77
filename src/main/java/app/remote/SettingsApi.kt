/*
 * Declares settings, history, feedback and backup calls. Return types are mixed: typed Single
 * lists for read history and history list, CompletableSource for upload URL and feedback,
 * CompletableFromSingle for backup upload, and star-projected SingleMap, FlowableMap or
 * SingleSubscribeOn elsewhere, while clearHistory returns nothing.
 */
package app.remote

import io.reactivex.Single
import io.reactivex.CompletableSource
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.SingleMap
import java.io.File
import app.reader.model.BookBundle
import app.reader.model.BookExtra

interface SettingsApi {
    /**
     * list is typed as the concrete kotlin.collections.ArrayList, so a read-only List cannot be
     * passed without copying it first.
     */
    fun updateSettings(name: String, type: Int, value: Int, extra: String, list: kotlin.collections.ArrayList<*>): Single<*>
    fun getNotificationSettings(): SingleMap<*, *>
    fun getPrivacySettings(): FlowableMap<*, *>
    fun getLanguageSettings(): SingleMap<*, *>
    fun getSubscriptionPlans(): SingleSubscribeOn<*>
    fun getUploadUrl(fileName: String): CompletableSource
    fun getPreferences(): SingleMap<*, *>
    fun getReadHistory(page: Int): Single<List<BookBundle>>
    fun getDownloadList(page: Int, size: Int): SingleMap<*, *>
    fun getThemeList(): FlowableMap<*, *>
    fun uploadBackup(file: File): CompletableFromSingle<*>
    fun clearHistory(type: Int)
    fun setFeedback(content: String, contact: String): CompletableSource
    fun getFeedback(type: String): CompletableSource
    fun deleteItems(ids: IntArray): SingleMap<*, *>
    fun getCacheSize(): SingleMap<*, *>
    fun getHistoryList(page: Int): Single<List<BookExtra>>
}
