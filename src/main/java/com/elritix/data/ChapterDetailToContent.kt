/*
 * Converts a chapter detail model into the domain ChapterContent through the shared
 * toChapterContent extension, adding no handling of its own.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import mapper.toChapterContent
import app.reader.model.ChapterContent

internal object ChapterDetailToContent : (ChapterDetailModel) -> ChapterContent {
    override fun invoke(it: ChapterDetailModel): ChapterContent {
        return it.toChapterContent()
    }
}
