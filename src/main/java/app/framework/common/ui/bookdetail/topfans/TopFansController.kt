/*
 * Builds the Epoxy list for the fan ranking. Entries ranked below 4 are grouped into one
 * TopFansTopItemModel_, and each remaining entry becomes its own TopFansItemModel_ in list order;
 * a null list adds nothing.
 */
package app.framework.common.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController

import app.reader.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>>() {
    override fun buildModels(bookRewardList: List<BookReward>?) {
        val topFans = mutableListOf<BookReward>()
        val otherFans = mutableListOf<BookReward>()
        bookRewardList?.forEachIndexed { index, bookReward ->
            if (bookReward.ranking < 4) {
                topFans.add(bookReward)
            } else {
                otherFans.add(bookReward)
            }
        }
        if (topFans.size > 0) {
            add(
                TopFansTopItemModel_()
                    .id("topFansItem " + topFans.size)
                    .topFans(topFans)
            )
        }
        if (otherFans.size > 0) {
            otherFans.forEachIndexed { index, bookReward ->
                add(
                    TopFansItemModel_()
                        .id("topFansItem ${bookReward.userId}")
                        .bookReward(bookReward)
                )
            }
        }
    }
}
