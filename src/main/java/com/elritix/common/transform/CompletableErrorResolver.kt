package com.elritix.common.transform

import app.framework.common.ui.activitycenter.ActivityCenterDispatcher
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.completable.CompletableResumeNext
import jd.a_2

class CompletableErrorResolver {
    /**
     * The source's error is replaced by a CompletableError carrying the resolved exception, so
     * downstream sees ResolvedErrorException.
     */
    fun resolve(it: a_2): CompletableResumeNext {
        return CompletableResumeNext(
            it,
            ActivityCenterDispatcher({ e: Throwable -> CompletableError(ExceptionTransform.resolveError(e)) }, 8)
        )
    }
}
