/*
 * Adapts one Kotlin lambda to RxJava's Function and Predicate, so a single object can go to
 * mapping or filtering operators. apply runs the lambda and casts its result to the class chosen
 * by type; test casts the result to Boolean.
 */
package app.framework.common.ui.feedback.user

import entity.AdRewardEntity
import app.reader.model.SearchFilter as BookFilter
import chapter.ChapterResult
import com.elritix.data.network.model.RechargeSuccessModel
import io.reactivex.ObservableSource
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.Resource

// type selects the result type the wrapped function is cast to
class LambdaWrapper<T : Any, R>(val function: (T) -> R, val type: Int) :
    Predicate<T>, Function<T, R> {

    /**
     * A result not of the chosen class throws ClassCastException. Types not listed, such as 6 or
     * 9, fall to the AdRewardEntity cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = when (type) {
        0 -> function(t) as Resource<*>
        1 -> function(t) as Single<*>
        2 -> function(t) as Completable
        3 -> function(t) as ChapterResult
        4 -> function(t) as ObservableSource<*>
        5 -> function(t) as ObservableSource<*>
        7 -> function(t) as Single<*>
        8 -> function(t) as Single<*>
        10 -> function(t) as RechargeSuccessModel
        11 -> function(t) as BookFilter

        else -> function(t) as AdRewardEntity
    } as R

    /**
     * Every type value casts the lambda's result to Boolean.
     */
    override fun test(t: T): Boolean = when (type) {
        6 -> function(t) as Boolean
        else -> function(t) as Boolean
    }
}
