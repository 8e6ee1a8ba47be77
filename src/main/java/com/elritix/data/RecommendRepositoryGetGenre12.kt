/*
 * On error, the throwable reaches subscribers only when the given genre list is empty. Otherwise
 * the stream completes without an error.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import io.reactivex.FlowableEmitter
internal class RecommendRepositoryGetGenre12(
    private val genre: List<GenreModel>,
    private val emitter: FlowableEmitter<List<GenreModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {

        if (genre.isEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
