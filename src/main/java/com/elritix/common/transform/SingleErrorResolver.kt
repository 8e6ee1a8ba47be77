package com.elritix.common.transform

import app.framework.common.ui.bookdetail.BookDetailHandler
import io.reactivex.internal.operators.single.SingleResumeNext
import jd.t_2
import jd.x_2
import jd.y_2

/**
 *  transform Single throwable to [ResolvedErrorException]
 */
class SingleErrorResolver : y_2<Any, Any> {
    /**
     * Errors from the source Single are replaced by the resolved exception, so downstream only
     * sees ResolvedErrorException.
     */
    override fun a(it: t_2<Any>): x_2<Any> {
        return SingleResumeNext(
            it,
            BookDetailHandler({ e: Throwable -> t_2.e<Any>(ExceptionTransform.resolveError(e)) }, 25)
        )
    }
}
