/*
 * Builds the request step of the rewards action: the given ids go to requestBenefits, and both
 * outcomes of the returned Single end up as values.
 */
package app.framework.common.ui.reader

import io.reactivex.SingleSource
import app.reader.model.MessageResult
import result.Resource
import result.ResourceState
import app.framework.common.asClientError

/**
 * Wraps the result of requestBenefits in a Resource so callers see success and failure through one type.
 */
internal class RewardsViewModelAddActionDisposable1(private val viewModel: RewardsViewModel) :
    (IntArray) -> SingleSource<out Resource<MessageResult>> {

    override fun invoke(it: IntArray): SingleSource<out Resource<MessageResult>> {
        // requestBenefits receives the ids as a List, in the same order as the array.
        val rewardResult = viewModel.repository.requestBenefits(it.toList())
        return rewardResult.map { t -> Resource(ResourceState.Success, t) }
            .onErrorReturn { e ->
                val code = androidx.core.splashscreen.StaticHelpers.errorCode(e, "it", e)
                // The Error state takes its code from StaticHelpers.errorCode and its description
                // from asClientError, and carries null data.
                val desc = e.asClientError().desc
                Resource(ResourceState.Error(code, desc), null)
            }
    }
}
