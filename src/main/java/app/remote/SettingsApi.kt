package app.remote

import io.reactivex.Single
import data.CompletableSource
import io.reactivex.internal.operators.completable.e_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.internal.operators.single.j_2
import java.io.File
import app.reader.model.BookBundle
import app.reader.model.BookExtra

interface SettingsApi {
    /**
     * list must be an ArrayList, not any List; the other arguments are required.
     */
    fun updateSettings(name: String, type: Int, value: Int, extra: String, list: kotlin.collections.ArrayList<*>): Single<*>
    fun getNotificationSettings(): j_2<*>
    fun getPrivacySettings(): q_2<*>
    fun getLanguageSettings(): j_2<*>
    fun getSubscriptionPlans(): SingleSubscribeOn<*>
    fun getUploadUrl(fileName: String): CompletableSource
    fun getPreferences(): j_2<*>
    /**
     * Unlike getDownloadList, the history calls take only a page number, no size.
     */
    fun getReadHistory(page: Int): Single<List<BookBundle>>
    fun getDownloadList(page: Int, size: Int): j_2<*>
    fun getThemeList(): q_2<*>
    fun uploadBackup(file: File): e_2
    /**
     * Returns Unit, so callers get no completion signal.
     */
    fun clearHistory(type: Int)
    fun setFeedback(content: String, contact: String): CompletableSource
    fun getFeedback(type: String): CompletableSource
    /**
     * ids is a primitive IntArray.
     */
    fun deleteItems(ids: IntArray): j_2<*>
    fun getCacheSize(): j_2<*>
    fun getHistoryList(page: Int): Single<List<BookExtra>>
}
