/*
 * Extracts the nested chapter detail from a new-format chapter-detail response, ignoring its
 * status, code, message and balance.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailNewModel

internal object ChapterDetailNewToDetail : (ChapterDetailNewModel) -> ChapterDetailModel {
    override fun invoke(it: ChapterDetailNewModel): ChapterDetailModel {
        return it.detail
    }
}
