package com.elritix.common.transform

import androidx.lifecycle.u0_2
import app.framework.common.ui.activitycenter.ActivityCenterFilter
import app.framework.common.ui.bookdetail.LambdaAdapter
import app.framework.common.ui.comment.EventDispatcher
import app.framework.common.ui.feedback.submit.FeedbackSubmitRunnable
import app.framework.common.ui.feedback.user.LambdaWrapper
import app.framework.common.ui.payment.premium.FunctionConsumer
import listener.MultiListener
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.c_2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.j_2
import io.reactivex.internal.operators.flowable.q_2
import io.reactivex.internal.operators.observable.e_2
import io.reactivex.internal.operators.observable.h_2
import io.reactivex.subjects.PublishSubject
import io.reactivex.FlowableEmitter

object RxStore {
    val invalidateToken = Any()

    val invalidateSubject = PublishSubject.create<String>()

    fun subscribeInvalidations(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val source = u0_2.c(invalidateSubject, invalidateSubject)
            // Prefix match: invalidating "book" also re-queries the key "book:42".
            val matching = h_2(source, LambdaWrapper({ invalidated: String -> key.startsWith(invalidated) }, 9))
            val d1 = e_2(
                matching,
                FunctionConsumer({ _: String ->
                    if (!emitter.isCancelled) {
                        emitter.onNext(invalidateToken)
                    }
                }, 26),
                Functions.d,
                Functions.c
            ).e()

            emitter.setDisposable(c_2.b(FeedbackSubmitRunnable(d1, 2)))
        }

        // The seed makes the query run once on subscription, before any invalidation arrives.
        if (!emitter.isCancelled) {
            // seed
            emitter.onNext(invalidateToken)
        }
    }

    fun <T> createFlowable(key: String, query: () -> T?): q_2<Value<T?>, T> {
        // LATEST keeps only the newest token for a slow consumer, so bursts of invalidations
        // collapse into one re-query.
        val observed = jd.e_2.c(EventDispatcher(key, 7), BackpressureStrategy.LATEST)
            .e(rd.a_2.c)
        // The result is wrapped in Value because RxJava streams cannot carry null items.
        val values = q_2(observed, MultiListener(query, 15))
        // Null results are dropped, so nothing is emitted until the query returns a value.
        val present = j_2(values, ActivityCenterFilter({ wrapped: Value<T?> -> wrapped.value != null }, 15))
        // This cannot throw because null values were dropped above.
        return q_2(present, LambdaAdapter({ wrapped: Value<T?> -> wrapped.value!! }, 14))
    }

    fun invalidate(key: String) {
        invalidateSubject.onNext(key)
    }

    /** Wraps a value that may be null. */
    class Value<T>(val value: T)
}
