package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import okhttp3.ResponseBody

internal class PullCloudBookShelfAllParser(
    private val repository: BookShelfDataRepository
) : (ResponseBody) -> CloudBookDataModel? {

    override fun invoke(it: ResponseBody): CloudBookDataModel? {
        // string() reads and closes the body, so the response can be parsed only once.
        return repository.source.cacheStore.moshiProvider.moshi().adapter(CloudBookDataModel::class.java)
            .fromJson(it.string())
    }
}
