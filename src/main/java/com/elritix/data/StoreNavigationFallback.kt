package com.elritix.data

import com.elritix.data.network.model.StoreNavigationModel
import io.reactivex.FlowableEmitter

internal class StoreNavigationFallback(
    private val navigation: List<StoreNavigationModel>?,
    private val refresh: Boolean,
    private val emitter: FlowableEmitter<List<StoreNavigationModel>>
) : (Throwable) -> Unit {
    /**
     * This fails only when refreshing with nothing earlier. Otherwise it emits the earlier
     * navigation, or an empty list when there is none, and completes.
     */
    override fun invoke(throwable: Throwable) {
        if (navigation.isNullOrEmpty() && refresh) {
            emitter.onError(throwable)
        } else {
            emitter.onNext(navigation ?: listOf())
            emitter.onComplete()
        }
    }
}
