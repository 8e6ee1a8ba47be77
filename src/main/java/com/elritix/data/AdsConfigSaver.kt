/*
 * Persists a fetched ads config as JSON under the keys AdsConfigLoader reads, stamps it with the
 * current time, then invalidates the given key.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.data.cache.store
import com.elritix.data.network.model.AdsConfigModel

internal class AdsConfigSaver constructor(private val repository: SystemSettingsDataSource, private val key: String) : (AdsConfigModel) -> Unit {
    override fun invoke(p1: AdsConfigModel) {
        repository.dataSource.cacheStore.let {
            it.putString("config.ads", it.store.moshi.adapter(AdsConfigModel::class.java).toJson(p1))
            it.putLong("config.ads:time", System.currentTimeMillis())
            // Runs after both writes, so the key is invalidated only once the new data is stored.
            RxStore.invalidate(key)
        }
    }
}
