/*
 * Builds the ads configuration from the cached JSON and, when that copy is stale or has id 0,
 * starts a background fetch whose result AdsConfigSaver writes back under the same keys. The
 * caller always gets the cached or default config at once, never the freshly fetched one.
 */
package com.elritix.data

import com.elritix.data.cache.store
import com.elritix.data.network.model.AdsConfigModel
import model.AdConfigItem
import model.AdsConfig

internal class AdsConfigLoader constructor(private val repository: SystemSettingsDataSource, private val key: String) : () -> AdsConfig {
    override fun invoke(): AdsConfig {
        return repository.dataSource.cacheStore.let {
            val json = it.getString("config.ads", "")
            // A blank entry gets time 0, so with any cacheTtl below the current epoch millis the
            // staleness check below starts a fetch.
            val model = if (json.isBlank()) {
                0L to AdsConfigModel()
            } else {
                // If parsing yields null, a default model is used but the stored time is kept.
                it.getLong("config.ads:time") to (it.store.moshi.adapter(AdsConfigModel::class.java).fromJson(json) ?: AdsConfigModel())
            }
            // Reload in the background when the cached config is stale or empty
            if (model.first + repository.cacheTtl < System.currentTimeMillis() || model.second.id == 0L) {
                repository.dataSource.network.api.fetchAdsConfig()
                    .doOnSuccess(AdsConfigSaver(repository, key))
                    .subscribe()
            }
            with(model.second) {
                AdsConfig(
                    id = id,
                    adsCallActions = adsCallActions.map {
                        AdConfigItem(
                            type = it.type,
                            supportPreLoad = it.supportPreLoad == 1,
                            rDelay = it.rDelay,
                            joinKey = it.joinKey.trim(),
                            waitTimeFillAd = it.waitTimeFillAd
                        )
                    }
                )
            }
        }
    }
}
