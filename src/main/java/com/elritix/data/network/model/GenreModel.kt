package com.elritix.data.network.model

/** The genre lambdas' name for a genre item; its JSON is [NewGenreItemModel]'s. */
typealias GenreModel = NewGenreItemModel
