package com.elritix.data

import cloud.CloudBookShelfItem
import com.squareup.moshi.Moshi
import com.elritix.data.network.adapter.RequestBookShelfListModelJsonAdapter
import com.elritix.data.network.request.BookShelfSyncListModel
import data.ResultSource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import sync.BookShelfSyncItem

internal class PushCloudBookShelfAllRequest(
    private val repository: BookShelfDataRepository,
    private val isFirst: Boolean,
    private val section: String
) : (Pair<Int, List<BookShelfSyncItem>>) -> ResultSource<out List<CloudBookShelfItem>> {

    override fun invoke(it: Pair<Int, List<BookShelfSyncItem>>): ResultSource<out List<CloudBookShelfItem>> {
        // Unlike the migration push, the second value is 0 and the section is included. The list
        // comes from the pair's second value, and the first value is not sent.
        val model = BookShelfSyncListModel(isFirst, 0, 2, it.second, section)
        val adapter = RequestBookShelfListModelJsonAdapter(Moshi.Builder().build())
        val json = Moshi.Builder().add(BookShelfSyncItem::class.java, adapter).build()
            .adapter(BookShelfSyncListModel::class.java).toJson(model)
        // The response body goes through PushCloudBookShelfAllParser, so a JSON null reply becomes
        // an empty list and malformed JSON fails the stream.
        return repository.source.network.service.pushBookShelfSyncList(
            json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        )
            .map(PushCloudBookShelfAllParser(repository))
    }
}
