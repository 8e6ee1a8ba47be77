/*
 * Maps a chapter detail network model to a ChapterResponse, leaving the whole conversion to
 * ActOperationMapper.toChapterResponse.
 */
package com.elritix.data

import app.reader.model.ChapterResponse
import com.elritix.data.network.model.ChapterDetailNewModel
import mapper.ActOperationMapper

internal object ChapterResponseMapper : (ChapterDetailNewModel) -> ChapterResponse {
    override fun invoke(it: ChapterDetailNewModel): ChapterResponse = ActOperationMapper.toChapterResponse(it)
}
