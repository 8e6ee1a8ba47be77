/*
 * Adapts toActOperation into a function value that turns a network ActOperationModel into the
 * domain ActOperation.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation
import mapper.toActOperation

internal object SystemWarnMapper : (ActOperationModel) -> ActOperation {
    override fun invoke(model: ActOperationModel): ActOperation {
        return model.toActOperation()
    }
}
