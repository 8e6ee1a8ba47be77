/*
 * Transformer that replaces any upstream error, for Single and Maybe alike, with one failing with
 * the exception from ExceptionTransform.resolveError, while successful values pass through
 * unchanged.
 */
package com.elritix.common.transform

import app.framework.common.ui.bookdetail.BookDetailHandler
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.MaybeTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 *  transform Single throwable to [ResolvedErrorException]
 */
class SingleErrorResolver<T : Any> : SingleTransformer<T, T>, MaybeTransformer<T, T> {
    override fun apply(it: Single<T>): SingleSource<T> {
        // The resolved exception is built only when the error arrives, so its side effects, such
        // as emitting a server message, happen once for each failed subscription.
        return SingleResumeNext(
            it,
            BookDetailHandler({ e -> Single.error<T>(ExceptionTransform.resolveError(e as Throwable)) }, 25) as io.reactivex.functions.Function<Throwable, SingleSource<T>>
        )
    }

    /** The same for a Maybe: an empty one stays empty. */
    override fun apply(it: Maybe<T>): MaybeSource<T> =
        it.onErrorResumeNext { e: Throwable -> Maybe.error<T>(ExceptionTransform.resolveError(e)) }
}
