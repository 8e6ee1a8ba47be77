/*
 * Reports a failed chapter refresh by emitting an Error load state built from the code and desc of
 * p_2.z(e).
 */
package app.framework.common.ui.reader_group

import kotlin.reflect.p_2
import result.ResourceState

class RefreshChapterErrorHandler(
    private val model: BookReaderViewModel,
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        model.loadStateSubject.onNext(
            ResourceState.Error(
                p_2.z(e).code,
                p_2.z(e).desc
            )
        )
    }
}
