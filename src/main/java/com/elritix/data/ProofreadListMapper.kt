/*
 * Converts a page of ProofreadInfoModel into a PaginatedResult<ProofreadInfo> through
 * toPaginatedResult. It passes in a ProofreadListProvider built over the same page to supply the
 * converted items.
 */
package com.elritix.data

import androidx.activity.toPaginatedResult
import app.reader.model.PaginatedResult
import app.reader.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

internal object ProofreadListMapper :
    (PaginationModel<ProofreadInfoModel>) -> PaginatedResult<ProofreadInfo> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>): PaginatedResult<ProofreadInfo> {
        return it.toPaginatedResult(ProofreadListProvider(it))
    }
}
