/*
 * Builds a DedicatedCouponInfo from a DedicatedDataModel by converting its book and event parts
 * separately into DedicatedBook and DedicatedEventInfo.
 */
package com.elritix.data

import app.reader.model.DedicatedBook
import app.reader.model.DedicatedCouponInfo
import app.reader.model.DedicatedEventInfo
import com.elritix.data.network.model.DedicatedDataModel

internal object DedicatedCouponInfoMapper :
    (DedicatedDataModel) -> DedicatedCouponInfo {
    override fun invoke(it: DedicatedDataModel): DedicatedCouponInfo {
        // Each part is copied field by field with positional arguments inside run, so the argument
        // order must stay in step with those constructors.
        return DedicatedCouponInfo(
            book = (it.book.run {
                DedicatedBook(
                    this.bookCover,
                    this.bookId,
                    this.bookName,
                    this.subclassName,
                    this.bookScore
                )
            }), event = it.event.run {
                DedicatedEventInfo(this.eventId, this.prizeId, this.prizeValue)
            })
    }
}
