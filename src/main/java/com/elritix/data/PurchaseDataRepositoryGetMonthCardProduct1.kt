/*
 * Converts a MonthCardProductModel into WeekCardData. Each monthly card becomes a MonthlyCardList
 * and each plain card becomes a CardItemList, copied field by field with list order kept, and the
 * two lists are returned together. It has no state, so one INSTANCE is shared.
 */
package com.elritix.data

import com.elritix.data.network.model.MonthCardProductModel
import kotlin.jvm.internal.Lambda
import app.reader.model.CardItemList
import app.reader.model.MonthlyCardList
import app.reader.model.WeekCardData

internal class PurchaseDataRepositoryGetMonthCardProduct1 :
    Lambda<WeekCardData>(1), Function1<MonthCardProductModel, WeekCardData> {

    override fun invoke(it: MonthCardProductModel): WeekCardData {
        // Twenty-nine fields are passed by position. If the MonthlyCardList constructor parameters
        // were reordered, values of the same type would be swapped without any error.
        val monthlyCards = it.monthlyCards.map { item ->
            MonthlyCardList(
                item.id, item.mark, item.currency, item.orderType, item.cardType, item.price,
                item.orderFee, item.coin, item.premium, item.receivePremium, item.days, item.title,
                item.titleBackgroundColor, item.titleFontColor, item.envelopeColor, item.expired,
                item.status, item.activityText, item.dailyReceivePaypal, item.isActivity,
                item.expiryTime, item.currentTime, item.dailyReceive, item.buyUrl, item.badgeText,
                item.badgeColor, item.unit, item.subtitle, item.desc
            )
        }
        val cards = it.cards.map { item ->
            CardItemList(
                item.id, item.title, item.description, item.price, item.coin, item.days,
                item.image, item.status, item.type, item.count
            )
        }
        // Monthly cards go first and plain cards second, which matches the order of the
        // WeekCardData constructor.
        return WeekCardData(monthlyCards, cards)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetMonthCardProduct1()
    }
}
