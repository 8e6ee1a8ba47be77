/*
 * Keeps keyed streams fresh: invalidate pushes a key string through a shared subject, and each
 * emitter subscribed by subscribeInvalidations with a matching key emits a shared token.
 * createFlowable builds a backpressured stream that maps items through the caller's query, drops
 * null results and unwraps the rest.
 */
package com.elritix.common.transform

import app.framework.common.ui.activitycenter.ActivityCenterFilter
import app.framework.common.ui.bookdetail.LambdaAdapter
import app.framework.common.ui.comment.EventDispatcher
import app.framework.common.ui.feedback.submit.FeedbackSubmitRunnable
import app.framework.common.ui.feedback.user.LambdaWrapper
import app.framework.common.ui.payment.premium.FunctionConsumer
import listener.MultiListener
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableFilter
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.subjects.PublishSubject
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.schedulers.Schedulers

object RxStore {
    /**
     * A single shared item whose only meaning is that the query should run again, so it carries no
     * data.
     */
    val invalidateToken = Any()

    val invalidateSubject = PublishSubject.create<String>()

    fun subscribeInvalidations(key: String, emitter: FlowableEmitter<Any>) {
        if (!emitter.isCancelled) {
            val source = invalidateSubject.hide()
            // Matching is by prefix: invalidate("book") reaches keys "book" and "book:12", but
            // invalidate("book:12") does not reach "book".
            val matching = ObservableFilter(source, LambdaWrapper({ invalidated: String -> key.startsWith(invalidated) }, 9))
            val d1 = ObservableDoOnEach(
                matching,
                FunctionConsumer({ _: Any ->
                    if (!emitter.isCancelled) {
                        emitter.onNext(invalidateToken)
                    }
                }, 26),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()

            // Cancelling the emitter disposes the subject subscription, so cancelled streams stop
            // listening.
            emitter.setDisposable(Disposables.fromAction(FeedbackSubmitRunnable(d1, 2)))
        }

        // The first token gives a new subscriber a first item without waiting for an invalidation.
        if (!emitter.isCancelled) {
            // seed
            emitter.onNext(invalidateToken)
        }
    }

    fun <T> createFlowable(key: String, query: () -> T?): FlowableMap<Value<T?>, T> {
        // LATEST keeps only the newest pending item while downstream is busy, so a burst of
        // invalidations collapses into fewer items.
        val observed = Flowable.create(EventDispatcher(key, 7), BackpressureStrategy.LATEST)
            .subscribeOn(Schedulers.io())
        val values = FlowableMap(observed, MultiListener(query, 15))
        // Null results are dropped here rather than emitted, because the unwrap below uses !!.
        val present = FlowableFilter(values, ActivityCenterFilter({ wrapped: Any? -> (wrapped as Value<*>).value != null }, 15))
        return FlowableMap(present, LambdaAdapter({ wrapped: Any? -> (wrapped as Value<*>).value!! }, 14)) as FlowableMap<Value<T?>, T>
    }

    fun invalidate(key: String) {
        invalidateSubject.onNext(key)
    }

    /** Wraps a value that may be null. */
    class Value<T>(val value: T)
}
