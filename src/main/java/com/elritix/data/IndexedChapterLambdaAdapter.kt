/*
 * Wraps one untyped function so it can serve as an RxJava Function or Consumer. apply calls the
 * function and casts its result by kind; the casts are nullable, so null passes. A mismatched type
 * throws ClassCastException, and any kind outside 0 to 11 casts to VipDailyReward. accept calls
 * the function and discards the result.
 */
package com.elritix.data

import com.elritix.data.network.model.ChapterDetailModel
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.reader.model.ActListResponse
import app.reader.model.ChapterPurchase
import app.reader.model.MessageResult
import app.reader.model.ShareInfo
import app.reader.model.StoreRecommend
import app.reader.model.VipDailyReward

// Bridges a Kotlin function to RxJava's Function and Consumer; [kind] selects the cast applied to the result.
class IndexedChapterLambdaAdapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {
    @Throws(Exception::class)
    override fun apply(t: Any): Any? = when (kind) {
        // For example, with kind 0 a function returning a Completable has its result passed on,
        // while a returned List throws ClassCastException.
        0 -> function(t) as CompletableSource?
        1 -> function(t) as List<*>?
        2 -> function(t) as Boolean?
        3 -> function(t) as ActListResponse?
        4 -> function(t) as MessageResult?
        5 -> function(t) as List<*>?
        6 -> function(t) as ChapterDetailModel?
        7 -> function(t) as ChapterPurchase?
        8 -> function(t) as SingleSource<*>?
        9 -> function(t) as MessageResult?
        10 -> function(t) as ShareInfo?
        11 -> function(t) as StoreRecommend?
        else -> function(t) as VipDailyReward?
    }

    /**
     * All branches do the same thing, so kind has no effect here.
     */
    override fun accept(t: Any?) = when (kind) {
        0 -> function(t).let { }
        1 -> function(t).let { }
        2 -> function(t).let { }
        3 -> function(t).let { }
        else -> function(t).let { }
    }
}
