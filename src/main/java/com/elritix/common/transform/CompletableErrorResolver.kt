/*
 * Wraps a Completable so that any error it signals is replaced by a Completable failing with the
 * exception from ExceptionTransform.resolveError, while completion passes through unchanged.
 */
package com.elritix.common.transform

import app.framework.common.ui.activitycenter.ActivityCenterDispatcher
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.completable.CompletableResumeNext
import io.reactivex.Completable

class CompletableErrorResolver {
    fun resolve(it: Completable): CompletableResumeNext {
        return CompletableResumeNext(
            it,
            ActivityCenterDispatcher({ e -> CompletableError(ExceptionTransform.resolveError(e as Throwable)) }, 8) as io.reactivex.functions.Function<Throwable, Completable>
        )
    }
}
