/*
 * Adapts a Kotlin function to a consumer and to a mapping function. As a consumer it forwards each
 * value; as a mapper it calls the function and casts the result to a type chosen by index.
 */
package com.elritix.data

import com.elritix.domain.model.PurchaseProduct
import model.DomainEntry
import model.DomainItem
import model.DomainRecord
import model.DomainResult

/**
 * Wraps a Kotlin function as an RxJava consumer or mapping function; [index]
 * selects the call site it serves.
 */
@Suppress("UNCHECKED_CAST")
class LambdaAdapter(val function: (Any?) -> Any?, val index: Int) :
    nd.g_2<Any?>, nd.i_2<Any?, Any?> {

    override fun accept(value: Any?) {
        when (index) {
            // Index 0 routes the value through SystemDataRepositoryAdsConfigHandler.dispatch
            // instead of calling the function directly.
            0 -> SystemDataRepositoryAdsConfigHandler.dispatch(function, value)
            else -> function(value)
        }
    }

    /**
     * A null result passes every cast, while a result of another type throws ClassCastException;
     * indices above 8 share the last cast.
     */
    override fun apply(value: Any?): Any? = when (index) {
        0 -> function(value) as DomainResult?
        1 -> function(value) as DomainRecord?
        2 -> function(value) as DomainEntry?
        3 -> function(value) as jd.c_2?
        4 -> function(value) as jd.x_2<*>?
        5 -> function(value) as PurchaseProduct?
        6 -> function(value) as DomainItem?
        7 -> function(value) as DomainItem?
        8 -> function(value) as List<*>?
        else -> function(value) as jd.x_2<*>?
    }
}
