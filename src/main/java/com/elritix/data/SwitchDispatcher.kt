/*
 * Wraps one untyped function so it can serve both as an Rx mapping Function and as a Consumer.
 * apply runs the function and casts its result to the type chosen by kind, while accept runs it
 * and drops the result.
 */
package com.elritix.data

import com.elritix.domain.model.DialogRecommend
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.reader.model.ChapterReport
import app.reader.model.MessageResult
import app.reader.model.PaymentChannelsResponse
import app.reader.model.RankingTabItem
import app.reader.model.Recommend
import app.reader.model.RecentCollect
import app.reader.model.UserInfo

// Shared Rx adapter around a function; kind tells which result type the call site expects
class SwitchDispatcher constructor(val function: (Any?) -> Any?, val kind: Int) : Function<Any?, Any?>, Consumer<Any?> {
    override fun apply(it: Any): Any? {
        // Kind 0 returns the result uncast; any kind outside 0 to 11, negatives included, falls
        // through to the UserInfo cast.
        return when (kind) {
            0 -> function(it)
            // The casts target nullable types, so a null result passes, while a non-null result of
            // another type throws ClassCastException; List casts check only List, not the element
            // type.
            1 -> function(it) as List<*>?
            2 -> function(it) as Boolean?
            3 -> function(it) as DialogRecommend?
            4 -> function(it) as RecentCollect?
            5 -> function(it) as ChapterReport?
            6 -> function(it) as List<*>?
            7 -> function(it) as MessageResult?
            8 -> function(it) as PaymentChannelsResponse?
            9 -> function(it) as RankingTabItem?
            10 -> function(it) as Recommend?
            11 -> function(it) as List<*>?
            else -> function(it) as UserInfo?
        }
    }

    /**
     * Every kind takes the same path here.
     */
    override fun accept(it: Any?) {
        when (kind) {
            1 -> function(it)
            2 -> function(it)
            else -> function(it)
        }
    }
}
