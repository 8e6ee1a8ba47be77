package com.elritix.data

import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.reader.model.Book
import io.reactivex.Single
import app.reader.model.LastPageBookInfo
import app.reader.model.MessageResult
import app.reader.model.ResultState
import app.reader.model.StoreRecommend
import app.reader.model.WeekCardData

// Bridges a Kotlin function to RxJava's Function and Consumer; [kind] selects the cast applied to the result.
class IndexedBookLambdaAdapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {
    /**
     * Kinds above 12, and negative ones, get the Single cast. Generic type arguments
     * are erased, so ResultState<*>, SingleSource<*> and List<*> check only the raw type.
     */
    @Throws(Exception::class)
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t) as List<*>?
        1 -> function(t) as MessageResult?
        2 -> function(t) as MessageResult?
        3 -> function(t) as LastPageBookInfo?
        4 -> function(t) as SingleSource<*>?
        5 -> function(t) as List<*>?
        6 -> function(t) as MessageResult?
        7 -> function(t) as CompletableSource?
        8 -> function(t) as Book?
        9 -> function(t) as MessageResult?
        10 -> function(t) as WeekCardData?
        11 -> function(t) as StoreRecommend?
        12 -> function(t) as ResultState<*>?
        else -> function(t) as Single<*>?
    }

    /**
     * The result is dropped and never cast, so every kind behaves the same.
     */
    override fun accept(t: Any?) = when (kind) {
        1 -> function(t).let { }
        2 -> function(t).let { }
        3 -> function(t).let { }
        else -> function(t).let { }
    }
}
