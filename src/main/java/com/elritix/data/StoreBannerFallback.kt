/*
 * Decides what a banner stream does on error: it either fails, or emits an empty list and
 * completes.
 */
package com.elritix.data

import com.elritix.data.network.model.BannerModel
import io.reactivex.FlowableEmitter

internal class StoreBannerFallback(
    private val banner: List<BannerModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<BannerModel>>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (banner.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            // Earlier banners are not replayed here; even non-empty earlier data yields an empty
            // list.
            emitter.onNext(listOf())
            emitter.onComplete()
        }
    }
}
