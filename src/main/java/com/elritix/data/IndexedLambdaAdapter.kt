/*
 * Wraps one untyped function for use as an RxJava Function or Consumer. apply calls it and casts
 * the result according to kind, letting null through. Kinds 16 and above, and negative ones, cast
 * to MessageResult, and a mismatch throws ClassCastException. accept behaves the same for every
 * kind, since each branch calls the function and drops its result.
 */
package com.elritix.data

import com.elritix.data.network.model.CloudBookDataModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.reader.model.Book
import app.reader.model.ChapterDownloadList
import app.reader.model.ChapterLink
import app.reader.model.ChapterPurchase
import app.reader.model.MessageResult
import app.reader.model.RankBookListResponse
import app.reader.model.ReadingReport

// Bridges a Kotlin function to RxJava's Function and Consumer; [kind] selects the cast applied to the result.
class IndexedLambdaAdapter(val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {
    @Throws(Exception::class)
    override fun apply(t: Any): Any? = when (kind) {
        // Generic arguments are erased, so this cast and the other List<*> casts check only that
        // the result is a List.
        0 -> function(t) as List<*>?
        1 -> function(t) as Boolean?
        2 -> function(t) as MessageResult?
        3 -> function(t) as MessageResult?
        4 -> function(t) as ReadingReport?
        5 -> function(t) as ChapterPurchase?
        6 -> function(t) as ChapterDownloadList?
        7 -> function(t) as List<*>?
        8 -> function(t) as ChapterLink?
        9 -> function(t) as MessageResult?
        10 -> function(t) as CloudBookDataModel?
        11 -> function(t) as Book?
        12 -> function(t) as MessageResult?
        13 -> function(t) as List<*>?
        14 -> function(t) as RankBookListResponse?
        15 -> function(t) as List<*>?
        else -> function(t) as MessageResult?
    }

    override fun accept(t: Any?) = when (kind) {
        1 -> function(t).let { }
        2 -> function(t).let { }
        3 -> function(t).let { }
        else -> function(t).let { }
    }
}
