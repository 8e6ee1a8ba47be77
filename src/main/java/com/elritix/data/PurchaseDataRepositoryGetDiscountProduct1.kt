/*
 * Maps a server DiscountProductModel to the app's DiscountProduct. The rank and privilege lists
 * are rebuilt item by item, and the remaining fields are copied by position. It keeps no state, so
 * one shared INSTANCE serves every call.
 */
package com.elritix.data

import com.elritix.data.network.model.DiscountProductModel
import kotlin.jvm.internal.Lambda
import model.DiscountProduct
import app.reader.model.DiscountRank
import app.reader.model.Privilege

internal class PurchaseDataRepositoryGetDiscountProduct1 :
    Lambda<DiscountProduct>(1), Function1<DiscountProductModel, DiscountProduct> {

    override fun invoke(it: DiscountProductModel): DiscountProduct {
        // Each rank and each privilege keeps its position in the list. An empty source list gives
        // an empty result list rather than null.
        val ranks = it.ranks.map { item ->
            DiscountRank(item.rank, item.price, item.title, item.discount, item.bonus, item.description)
        }
        val privileges = it.privileges.map { item ->
            Privilege(item.icon, item.title, item.description)
        }
        return DiscountProduct(
            it.id, it.title, it.description, it.discount, it.image, it.buttonText,
            ranks, it.rule, privileges, it.labels
        )
    }

    companion object {
        @JvmField
        val INSTANCE = PurchaseDataRepositoryGetDiscountProduct1()
    }
}
