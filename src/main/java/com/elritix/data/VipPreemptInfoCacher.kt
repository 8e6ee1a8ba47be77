/*
 * Stores a VIP preempt info model as JSON in the component's cache, one entry per book, replacing
 * any earlier entry for that book; no timestamp is written.
 */
package com.elritix.data

import com.elritix.data.cache.moshi
import com.elritix.data.cache.store
import com.elritix.data.network.model.VipPreemptInfoModel

internal class VipPreemptInfoCacher constructor(private val repository: VipDataRepository, private val bookId: Int) : (VipPreemptInfoModel) -> Unit {
    override fun invoke(p1: VipPreemptInfoModel) {
        val cache = repository.component.cacheStore
        // Book id 42 gives the key vip_preempt_info_42.
        cache.putString(
            "vip_preempt_info_$bookId",
            cache.store.moshi.adapter(VipPreemptInfoModel::class.java).toJson(p1)
        )
    }
}
