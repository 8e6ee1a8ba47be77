package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.g_2
import jd.q_2

object ObservableErrorResolverFunction : (Throwable) -> q_2<Any> {
    /**
     * Returns a source built from the resolved exception instead of the raw throwable.
     */
    override fun invoke(it: Throwable): q_2<Any> {
        return g_2<Any>(Functions.h_2(ExceptionTransform.resolveError(it)))
    }
}
