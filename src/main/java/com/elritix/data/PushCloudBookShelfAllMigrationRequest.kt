package com.elritix.data

import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableFromSingle
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import sync.BookShelfSyncItem

internal class PushCloudBookShelfAllMigrationRequest(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean
) : (Pair<Int, List<BookShelfSyncItem>>) -> Completable {

    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): Completable {
        val model = BookShelfSyncListModel(isFirst, 1, 2, it.second)
        // BookShelfSyncItem values are written by RequestBookShelfListModelJsonAdapter, registered
        // on a fresh Moshi builder on each call. The model carries isFirst from construction, the
        // fixed values 1 and 2, and the pair's list. The pair's first value is not sent.
        val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        val json = Moshi.Builder().add(BookShelfSyncItem::class.java, adapter).build()
            .adapter(BookShelfSyncListModel::class.java).toJson(model)
        // The JSON is posted with a UTF-8 JSON media type, and the Single's value is discarded.
        return CompletableFromSingle(
            repository.source.network.service.pushBookShelfSync(
                json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
        )
    }

}
