/*
 * Converts each network reward model into a BookReward through the shared toBookReward extension,
 * keeping list order, so an empty input gives an empty list.
 */
package com.elritix.data

import com.elritix.data.network.model.BookRewardModel
import mapper.toBookReward
import app.reader.model.BookReward

internal object BookRewardListMapper : (List<BookRewardModel>) -> List<BookReward> {
    override fun invoke(list: List<BookRewardModel>): List<BookReward> {
        return list.map { it.toBookReward() }
    }
}
