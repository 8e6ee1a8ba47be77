/*
 * Error-resume function for Observables that replaces any Throwable with a source failing with the
 * resolved exception instead.
 */
package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableError
import io.reactivex.ObservableSource

object ObservableErrorResolverFunction : (Throwable) -> ObservableSource<Any> {
    override fun invoke(it: Throwable): ObservableSource<Any> {
        return ObservableError<Any>(Functions.justCallable(ExceptionTransform.resolveError(it)))
    }
}
