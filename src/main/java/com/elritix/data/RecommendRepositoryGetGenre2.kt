/*
 * Maps each genre network model to a Genre, stamping every item with the sectionId this mapper was
 * created with.
 */
package com.elritix.data

import com.elritix.data.network.model.GenreModel
import model.Genre

internal class RecommendRepositoryGetGenre2(
    private val sectionId: Int
) : Function1<List<GenreModel>, List<Genre>> {

    override fun invoke(it: List<GenreModel>) = it.map {
        Genre(it.id, it.name, sectionId, it.cover, it.intro)
    }
}
