/*
 * Holds one page of proofread models and, when invoked, maps its data entries field by field into
 * ProofreadInfo objects.
 */
package com.elritix.data

import app.reader.model.ProofreadInfo
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

internal class ProofreadListProvider(
    private val page: PaginationModel<ProofreadInfoModel>,
) : () -> List<ProofreadInfo> {
    override fun invoke(): List<ProofreadInfo> {
        // Nothing is cached: each invocation maps page.data again and returns a new list, and an
        // empty page gives an empty list.
        return page.data.map {
            ProofreadInfo(
                it.createTime,
                it.id,
                it.isVote,
                it.proofreadContent,
                it.status,
                it.userAvatar,
                it.userId,
                it.userNick,
                it.voteNum
            )
        }
    }
}
