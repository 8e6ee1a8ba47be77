/*
 * Adapts one Kotlin lambda to the RxJava Consumer, Function and Predicate interfaces, so a single
 * instance can serve as any of the three callbacks. accept runs the lambda and discards its
 * result, and test requires the lambda to return a Boolean. apply returns the lambda's result
 * unchanged after casting it to the type that switchIndex picks.
 */
package app.framework.common.ui.bookdetail

import app.reader.model.SearchFilter as BookFilter
import com.elritix.data.network.model.ChapterDetailNewModel
import io.reactivex.Completable
import io.reactivex.Single
import entity.BookEntity
import app.reader.model.AppVersionNew
import app.reader.model.Book
import app.reader.model.ChapterResponse
import app.reader.model.CreateOrderResult
import app.reader.model.MessageResult
import app.reader.model.NewBook
import model.RewardSummary
import app.reader.model.RewardTopThree
import app.reader.model.SubRecommendEntity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import result.Resource

// Wraps a Kotlin lambda for the Rx callbacks; switchIndex selects the result type of apply.
class RxLambdaAdapter(@JvmField val lambda: (Any?) -> Any?,
                      @JvmField val switchIndex: Int
) : Consumer<Any?>, Function<Any?, Any?>, Predicate<Any?> {

    /**
     * The lambda's return value is ignored here.
     */
    override fun accept(any: Any?) {
        lambda(any)
    }

    /**
     * Each cast is to a nullable type, so a null result passes through, while a non-null result of
     * another type throws ClassCastException. For example, index 16 expects a NewBook, and index 0
     * or any other unlisted index falls to the final branch and expects a SearchFilter.
     */
    override fun apply(any: Any): Any? {
        val switchIndex = switchIndex
        if (switchIndex == 11) {
            return lambda(any) as Resource<*>?
        } else if (switchIndex == 14) {
            return lambda(any) as Boolean?
        } else if (switchIndex == 16) {
            return lambda(any) as NewBook?
        } else if (switchIndex == 18) {
            return lambda(any) as Book?
        } else if (switchIndex == 22) {
            return lambda(any) as BookEntity?
        } else if (switchIndex == 24) {
            return lambda(any) as CreateOrderResult?
        } else if (switchIndex == 28) {
            return lambda(any) as ChapterDetailNewModel?
        } else if (switchIndex == 6) {
            // Indexes 6, 7, 8, 12 and 21 return a Single, which suits operators that map a value
            // to another Single.
            return lambda(any) as Single<*>?
        } else if (switchIndex == 7) {
            return lambda(any) as Single<*>?
        } else if (switchIndex == 8) {
            return lambda(any) as Single<*>?
        } else if (switchIndex == 12) {
            return lambda(any) as Single<*>?
        } else if (switchIndex == 20) {
            return lambda(any) as ChapterResponse?
        } else if (switchIndex == 21) {
            return lambda(any) as Single<*>?
        } else if (switchIndex == 26) {
            return lambda(any) as AppVersionNew?
        } else if (switchIndex == 27) {
            return lambda(any) as List<*>?
        } else if (switchIndex == 4) {
            return lambda(any) as Resource<*>?
        } else if (switchIndex == 5) {
            return lambda(any) as Resource<*>?
        } else if (switchIndex == 10) {
            return lambda(any) as Resource<*>?
        } else if (switchIndex == 19) {
            return lambda(any) as MessageResult?
        } else if (switchIndex == 25) {
            return lambda(any) as SubRecommendEntity?
        } else if (switchIndex == 1) {
            return lambda(any) as Resource<*>?
        } else if (switchIndex == 2) {
            return lambda(any) as List<*>?
        } else if (switchIndex == 3) {
            // Index 3 expects a Completable instead of a value.
            return lambda(any) as Completable?
        } else if (switchIndex == 9) {
            return lambda(any) as List<*>?
        } else if (switchIndex == 13) {
            return lambda(any) as List<*>?
        } else if (switchIndex == 17) {
            return lambda(any) as RewardTopThree?
        } else if (switchIndex == 15) {
            return lambda(any) as RewardSummary?
        } else {
            return lambda(any) as BookFilter?
        }
    }

    override fun test(any: kotlin.Any): kotlin.Boolean {
        // The cast is to a non-null Boolean, so a null or non-Boolean result from the lambda makes
        // this call throw instead of returning false.
        return lambda(any) as Boolean
    }
}
