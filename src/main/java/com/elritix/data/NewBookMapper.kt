/*
 * Copies the new-book check response into a NewBook field by field, without conversion. The vote,
 * reward and month ticket values pass through unchanged, so a field added on either side must also
 * be added here.
 */
package com.elritix.data

import app.reader.model.NewBook
import com.elritix.data.network.model.CheckNewBookModel

internal object NewBookMapper : (CheckNewBookModel) -> NewBook {
    override fun invoke(it: CheckNewBookModel): NewBook = NewBook(
        isNewBook = it.isNewBook,
        newBookLimitTime = it.newBookLimitTime,
        voteNumber = it.voteNumber,
        fuzzyVoteNumber = it.fuzzyVoteNumber,
        rewardNum = it.rewardNum,
        fuzzyRewardNum = it.fuzzyRewardNum,
        bookMonthTicket = it.bookMonthTicket,
    )

}
