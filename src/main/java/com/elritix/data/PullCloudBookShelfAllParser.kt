package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import com.elritix.data.network.model.CloudBookDataModelJsonAdapter
import okhttp3.ResponseBody

internal class PullCloudBookShelfAllParser(
    private val repository: BookShelfDataRepository
) : (ResponseBody) -> CloudBookDataModel? {

    override fun invoke(it: ResponseBody): CloudBookDataModel? {
        // string() reads and closes the body, so the response can be parsed only once.
        return CloudBookDataModelJsonAdapter(repository.source.cacheStore.moshiProvider.moshi())
            .fromJson(it.string())
    }
}
