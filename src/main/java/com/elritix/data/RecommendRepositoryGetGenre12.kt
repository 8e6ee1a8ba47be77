package com.elritix.data

import com.elritix.data.network.model.GenreModel
import data.Emitter
import functional.Function1

internal class RecommendRepositoryGetGenre12(
    private val genre: List<GenreModel>,
    private val emitter: Emitter<List<GenreModel>>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {

        // Fails only when the held list is empty. Otherwise the error is dropped and the stream
        // completes.
        if (genre.isEmpty()) {
            emitter.onError(it)
        } else {
            emitter.onComplete()
        }
    }
}
