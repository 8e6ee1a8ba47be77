/*
 * Sends chapter error reports and free-form error reports to the network API, and keeps a cached
 * list of read tokens, all through the shared CoreStore. Each network call maps the raw response
 * to a MessageResult and then passes the resulting Single through ErrorResolving.resolveErrors.
 * report builds on reportWebError with no token and no file.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.cache.store
import androidx.fragment.app.ErrorResolving
import com.google.android.play.core.assetpacks.CommonUtils
import io.reactivex.Single
import app.reader.model.MessageResult
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.remote.ReadRecordApi
import java.io.File

class IssueReportDataRepository(private val dataSource: CoreStore) : ReadRecordApi {
    /** The session's sources this repository reports through. */
    val coreStore: CoreStore get() = dataSource

    override fun getReadRecord(
        bookId: Int,
        chapterId: Int,
        feedType: Int,
        feedContent: String,
        chapterErrorContent: String
    ): Single<MessageResult> {
        // The API takes a string map, so the numeric book id, chapter id and feed type are
        // converted with toString before they are sent.
        return ErrorResolving.resolveErrors(
            dataSource.network.api.reportChapterError(
                mapOf(
                    "book_id" to bookId.toString(),
                    "chapter_id" to chapterId.toString(),
                    "feed_type" to feedType.toString(),
                    "feed_content" to feedContent,
                    "chapter_error_content" to chapterErrorContent
                )
            ).map { ToastAndModelHelpers.toMessageResult(it) }
        )
    }

    // Adds the token to the cached token list unless it is already stored
    override fun setReadToken(token: String?) {
        dataSource.cacheStore.let {
            // Copies the stored tokens into a mutable list so the new token can be appended before
            // the whole list is written back.
            val list = it.readTokens().toMutableList()
            // A null token is handled like any other value and is added only if no null is already
            // in the list.
            if (!list.contains(token)) {
                list.add(token)
                // The full list is serialized to JSON with the store's serializer and saved under
                // readTokensKey.
                it.save(it.readTokensKey, CommonUtils.toJsonList(it.store.serializer(), String::class.java, list))
            }
        }
    }

    /**
     * Builds a multipart request: content becomes a text/plain body, a null token is sent as an
     * empty string, and a file part is attached only when file is non-null.
     */
    fun reportWebError(content: String, token: String?, file: File?): Single<MessageResult> {
        return ErrorResolving.resolveErrors(
            dataSource.network.api.submitErrorReport(
                content.toRequestBody("text/plain".toMediaTypeOrNull()),
                token ?: "",
                file?.let {
                    // Uses photo as the form field name and the file's own name as the upload file
                    // name.
                    MultipartBody.Part.createFormData("photo", it.name, it.asRequestBody("multipart/form-data".toMediaTypeOrNull()))
                }
            ).map { ToastAndModelHelpers.toMessageResult(it) }
        )
    }

    /** Sends [content], the report of a response the app could not read; the outcome is dropped. */
    fun report(content: String) {
        // Both handlers are empty, so a failed request causes no visible effect at the caller.
        reportWebError(content, null, null).subscribe({}, {})
    }
}
