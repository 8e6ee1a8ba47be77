/*
 * Adapts a value-returning chapter handler into a Unit callback: each call runs the handler once,
 * drops its result and lets any exception propagate.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailNewModel

internal class ChapterDetailNewSuccessForwarder(
    private val handleSuccess: (ChapterDetailNewModel) -> Any
) : (ChapterDetailNewModel) -> Unit {

    override fun invoke(model: ChapterDetailNewModel) {
        handleSuccess(model)
    }
}
