package com.elritix.common.transform

import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.i_2
import re.b_2

object FlowableErrorResolverFunction : (Throwable) -> b_2<Any> {
    /**
     * Returns a source built from the resolved exception instead of the raw throwable.
     */
    override fun invoke(it: Throwable): b_2<Any> {
        return i_2<Any>(Functions.h_2(ExceptionTransform.resolveError(it)))
    }
}
