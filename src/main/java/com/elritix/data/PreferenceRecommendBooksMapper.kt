/*
 * Turns a BookRecommendModel into a BookRecommend. Every list entry becomes a BookRecommendItem
 * field by field, and the four section titles are passed through after the list.
 */
package com.elritix.data

import androidx.activity.toCoverInfo
import app.reader.model.BookRecommend
import app.reader.model.BookRecommendItem
import com.elritix.data.network.model.BookRecommendModel

internal object PreferenceRecommendBooksMapper :
    (BookRecommendModel) -> BookRecommend {
    override fun invoke(it: BookRecommendModel): BookRecommend {
        return BookRecommend(
            it.list.map {
                // A null cover stays null, and only a present cover goes through toCoverInfo.
                // Arguments are positional, so their order must match BookRecommendItem's
                // constructor.
                BookRecommendItem(
                    it.type,
                    it.id,
                    it.eventId,
                    it.prizeId,
                    it.prizeValue,
                    it.freeEndTime,
                    it.freeTimeLimit,
                    it.name,
                    it.cover?.toCoverInfo(),
                    it.score,
                    it.status,
                    it.bookStatusName,
                    it.className,
                    it.receiveMethod,
                    it.receiveStatus
                )
            },
            it.dedicatedBookTitle,
            it.freelimitBookTitle,
            it.adsFreelimitBookTitle,
            it.ordinaryBookTitle
        )
    }
}
