/*
 * Converts cloud shelf network models into shelf items one to one, in order. Book, author, intro,
 * chapter and time fields are copied as they stand.
 */
package com.elritix.data

import androidx.activity.ToastAndModelHelpers
import com.elritix.data.network.model.CloudShelfModel
import app.reader.model.CloudShelfItem

internal object CloudShelfContentMapper : (List<CloudShelfModel>) -> List<CloudShelfItem> {
    override fun invoke(it: List<CloudShelfModel>): List<CloudShelfItem> {
        return it.map {
            // A null cover stays null and skips toCoverInfo. isUpdated becomes true only for
            // exactly 1, so 0 or 2 both give false.
            CloudShelfItem(
                it.bookId,
                it.name,
                it.authorName,
                it.shortIntro,
                it.lastChapterId,
                it.lastChapterTitle,
                it.cover?.let { ToastAndModelHelpers.toCoverInfo(it) },
                it.isUpdated == 1,
                it.updateTime
            )
        }
    }
}
