/*
 * Converts a chapter detail network model into a ChapterResponse by passing it whole to
 * ActOperationMapper.toChapterResponse, adding no logic of its own.
 */
package com.elritix.data

import app.reader.model.ChapterResponse
import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.ActOperationMapper

internal object ChapterResponseFallbackMapper : (ChapterDetailNewModel) -> ChapterResponse {
    override fun invoke(it: ChapterDetailNewModel): ChapterResponse = ActOperationMapper.toChapterResponse(it)
}
