/*
 * Wraps one Kotlin single-argument function so that it can serve as both an RxJava Consumer and an
 * RxJava Function, with an integer kind fixed at construction. accept calls the function for every
 * kind and drops its result. apply returns the function's result after casting it to the type that
 * kind selects.
 */
package com.elritix.data

import com.elritix.data.network.model.EndPageBookModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.reader.model.ChapterContent
import app.reader.model.ChapterPurchase
import app.reader.model.DedicatedCouponInfo
import app.reader.model.MessageResult
import app.reader.model.UserInfo

class ConsumerFunctionAdapter(
    private val function: Function1<Any, Any>,
    private val kind: Int
) : Consumer<Any>, Function<Any, Any> {

    override fun accept(p0: Any) {
        when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0)
            else -> function.invoke(p0)
        }
    }

    /**
     * Kind 0 returns the result uncast. Kinds 1, 4, 5, 9 and 12, and any kind outside 0 to 13,
     * require a List. For example, kind 2 with a function that returns a UserInfo passes that
     * value through unchanged, while a result of any other type throws ClassCastException.
     */
    override fun apply(p0: Any): Any {
        return when (kind) {
            0 -> function.invoke(p0)
            1 -> function.invoke(p0) as List<*>
            2 -> function.invoke(p0) as UserInfo
            3 -> function.invoke(p0) as MessageResult
            4 -> function.invoke(p0) as List<*>
            5 -> function.invoke(p0) as List<*>
            6 -> function.invoke(p0) as DedicatedCouponInfo
            7 -> function.invoke(p0) as ChapterContent
            8 -> function.invoke(p0) as ChapterPurchase
            9 -> function.invoke(p0) as List<*>
            10 -> function.invoke(p0) as MessageResult
            11 -> function.invoke(p0) as EndPageBookModel
            12 -> function.invoke(p0) as List<*>
            13 -> function.invoke(p0) as UserInfo
            else -> function.invoke(p0) as List<*>
        }
    }
}
