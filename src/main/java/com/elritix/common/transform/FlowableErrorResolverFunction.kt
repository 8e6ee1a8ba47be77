/*
 * Error-resume function for Flowables that turns any Throwable into a Publisher failing at once
 * with the resolved exception.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableError
import org.reactivestreams.Publisher

object FlowableErrorResolverFunction : (Throwable) -> Publisher<Any> {
    override fun invoke(it: Throwable): Publisher<Any> {
        return FlowableError<Any>(Functions.justCallable(ExceptionTransform.resolveError(it)))
    }
}
