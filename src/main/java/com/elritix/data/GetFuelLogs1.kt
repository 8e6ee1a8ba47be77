/*
 * Converts a page of FuelLogItemModel into a PaginatedResult of FuelLog. It copies id, amount and
 * time for each item, keeping their order, and passes total, lastId and nextToken through
 * unchanged.
 */
package com.elritix.data

import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.FuelLogItemModel
import domain.FuelLog
import app.reader.model.PaginatedResult

object GetFuelLogs1 :
    (PaginationModel<FuelLogItemModel>) -> PaginatedResult<FuelLog> {
    override fun invoke(model: PaginationModel<FuelLogItemModel>): PaginatedResult<FuelLog> {
        return PaginatedResult(
            model.data.map {
                    FuelLog(it.id,
                        it.amount,
                        it.time
                    )
                },
            model.total,
            model.lastId,
            model.nextToken
        )
    }
}
