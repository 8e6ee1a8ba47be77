/*
 * Adapts one Kotlin function to RxJava's Function and Predicate, with kind picking the model type
 * that apply casts the result to.
 */
package com.elritix.data

import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionAdapter(private val function: Function1<Any, Any>, private val kind: Int) :
    Function<Any, Any>,
    Predicate<Any> {
    /**
     * Kinds 4 and 6 have no branch of their own, so like any other unlisted kind they fall to else
     * and must yield a model.NoticeList.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            0 -> function.invoke(p0) as app.reader.model.CheckIn
            1 -> function.invoke(p0) as app.reader.model.FanRankList
            2 -> function.invoke(p0) as app.reader.model.Book
            3 -> function.invoke(p0) as app.reader.model.ChapterContent
            5 -> function.invoke(p0) as app.reader.model.RecentCollect
            7 -> function.invoke(p0) as model.UpgradeRetainInfo
            8 -> function.invoke(p0) as app.reader.model.ChannelListEntity
            9 -> function.invoke(p0) as com.elritix.domain.model.ActOperation
            else -> function.invoke(p0) as model.NoticeList
        }
    }

    /**
     * kind makes no difference here: the result must be a Boolean, or the cast throws
     * ClassCastException.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            4 -> function.invoke(p0) as Boolean
            else -> function.invoke(p0) as Boolean
        }
    }
}
