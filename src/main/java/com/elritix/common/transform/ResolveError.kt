package com.elritix.common.transform

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * Replaces an error of this Single by [ExceptionTransform.resolveError] of it, so downstream only
 * sees ResolvedErrorException.
 */
fun <T> Single<T>.resolveError(): Single<T> =
    onErrorResumeNext(Function<Throwable, SingleSource<out T>> { e ->
        Single.error(ExceptionTransform.resolveError(e))
    })
