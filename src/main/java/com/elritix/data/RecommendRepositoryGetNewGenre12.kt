/*
 * On error, a null genre model lets the throwable through to subscribers. A non-null one makes the
 * stream complete instead.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetNewGenre12(
    private val genre: NewGenreListModel?,
    private val emitter: FlowableEmitter<NewGenreListModel>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        if (genre == null) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
