package com.elritix.common.transform

import app.framework.common.ui.bookdetail.BookDetailHandler
import io.reactivex.internal.operators.single.SingleResumeNext
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

/**
 *  transform Single throwable to [ResolvedErrorException]
 */
class SingleErrorResolver : SingleTransformer<Any, Any> {
    /**
     * Errors from the source Single are replaced by the resolved exception, so downstream only
     * sees ResolvedErrorException.
     */
    override fun apply(it: Single<Any>): SingleSource<Any> {
        return SingleResumeNext(
            it,
            BookDetailHandler({ e -> Single.error<Any>(ExceptionTransform.resolveError(e as Throwable)) }, 25) as io.reactivex.functions.Function<Throwable, SingleSource<Any>>
        )
    }
}
