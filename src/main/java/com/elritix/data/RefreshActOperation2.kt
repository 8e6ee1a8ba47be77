/*
 * Converts an ActOperationListModel to an ActListResponse with toActListResponse, without the
 * start and end time filter that requestActOperation applies.
 */
package com.elritix.data

import com.elritix.data.network.model.ActOperationListModel
import app.reader.model.ActListResponse
import mapper.toActListResponse

object RefreshActOperation2 :
    (ActOperationListModel) -> ActListResponse {
    override fun invoke(model: ActOperationListModel): ActListResponse {
        return model.toActListResponse()
    }
}
