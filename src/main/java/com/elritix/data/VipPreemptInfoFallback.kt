/*
 * Turns a failure into a reply: with a cached model it emits a VipPreemptInfo built from the
 * cached isPreempted, rank and day, and otherwise it re-emits the same error.
 */
package com.elritix.data

import com.elritix.data.network.model.VipPreemptInfoModel
import io.reactivex.Single
import io.reactivex.SingleSource
import model.VipPreemptInfo

// Falls back to the cached info when the request fails
internal class VipPreemptInfoFallback constructor(private val cache: VipPreemptInfoModel?) : (Throwable) -> SingleSource<out VipPreemptInfo> {
    /**
     * The error itself is used only when no cached model was given.
     */
    override fun invoke(p1: Throwable): SingleSource<out VipPreemptInfo> {
        return cache?.let {
            Single.just(
                VipPreemptInfo(
                    isPreempted = it.isPreempted,
                    rank = it.rank,
                    day = it.day
                )
            )
        } ?: Single.error<VipPreemptInfo>(
            p1
        )
    }
}
