package com.elritix.data

import cloud.CloudBookShelfItem
import okhttp3.ResponseBody
import com.squareup.moshi.Types

internal class PushCloudBookShelfAllParser(
    private val repository: BookShelfDataRepository
) : (ResponseBody) -> List<CloudBookShelfItem> {

    /**
     * Parses the body as a JSON list of cloud items; a JSON null body yields an empty list.
     */
    override fun invoke(it: ResponseBody): List<CloudBookShelfItem> {
        return repository.source.cacheStore.moshiProvider.moshi().adapter<List<CloudBookShelfItem>>(
            Types.newParameterizedType(
                List::class.java,
                CloudBookShelfItem::class.java
            )
        )
            .fromJson(it.string()) ?: emptyList()
    }
}
