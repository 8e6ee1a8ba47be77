package com.elritix.data

import com.elritix.data.network.model.MonthCardProductModel
import kotlin.jvm.internal.Lambda
import app.reader.model.CardItemList
import app.reader.model.MonthlyCardList
import app.reader.model.WeekCardData

internal class PurchaseDataRepositoryGetMonthCardProduct1 :
    Lambda<WeekCardData>(1), Function1<MonthCardProductModel, WeekCardData> {

    override fun invoke(it: MonthCardProductModel): WeekCardData {
        // Each monthly card copies all 26 fields in constructor order. The list keeps server
        // order, and an empty list stays empty.
        val monthlyCards = it.monthlyCards.map { item ->
            MonthlyCardList(
                item.productId, item.title, item.description, item.price, item.currency, item.coin,
                item.premium, item.days, item.dailyCoin, item.dailyPremium, item.totalCoin,
                item.totalPremium, item.image, item.badge, item.buttonText, item.status,
                item.expiryTime, item.remainingDays, item.discount, item.originalPrice, item.tag,
                item.rule, item.type, item.skuId, item.channel, item.purchased
            )
        }
        // Plain card items carry only eight fields, so the remaining server fields are dropped
        // here.
        val cards = it.cards.map { item ->
            CardItemList(
                item.id, item.title, item.description, item.price, item.coin, item.days,
                item.image, item.status
            )
        }
        // The monthly cards are the first argument and the plain cards the second. The result
        // holds both lists.
        return WeekCardData(monthlyCards, cards)
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetMonthCardProduct1()
    }
}
