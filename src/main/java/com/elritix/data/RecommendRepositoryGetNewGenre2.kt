/*
 * Converts a new-genre response into a GenreList. Each group becomes a NewGenreGroup holding its
 * title and its items, with each item mapped to Genre2 using its id, name, cover and intro.
 */
package com.elritix.data

import com.elritix.data.network.model.NewGenreListModel
import app.reader.model.Genre2
import app.reader.model.GenreList
import app.reader.model.NewGenreGroup

internal object RecommendRepositoryGetNewGenre2 : Function1<NewGenreListModel, GenreList> {

    override fun invoke(it: NewGenreListModel) = GenreList(
        it.groups.map {
            NewGenreGroup(it.items.map {
                Genre2(
                    it.id,
                    it.name,
                    it.cover,
                    it.intro
                )
            }, it.title)
        }
    )
}
