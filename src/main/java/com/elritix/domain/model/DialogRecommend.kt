package com.elritix.domain.model

import app.reader.model.Recommend
import model.CheckInPrize

/**
 * What a success dialog (check-in, recharge) shows besides its result: a banner, recommended
 * books, the prizes of the check-in and the events the recharge took part in. Each part is null
 * when the backend sends none.
 */
data class DialogRecommend(
    val banner: Banner? = null,
    val recommends: Recommend? = null,
    val prizeList: List<CheckInPrize>? = null,
    val event: Event? = null
) {
    /** A banner image and the link a tap opens. */
    data class Banner(
        val image: String,
        val href: String
    )

    data class Event(
        val items: List<EventItem>
    )

    /** One reward of an event, valid for [days] days. */
    data class EventItem(
        val days: Int,
        val imageUrl: String,
        val title: String,
        val desc: String
    )
}
