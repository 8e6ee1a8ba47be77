package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Book

internal class AddToDefaultLibrarySave(
    private val repository: BookShelfDataRepository
) : (Book) -> Unit {

    /**
     * Stores the book in the folder name the database reports for the current user.
     */
    override fun invoke(it: Book) {
        repository.source.database.insertIntoFolder(
            DataHelpers.toBookEntity(it),
            repository.source.getUserId(),
            repository.source.database.getFolderName(repository.source.getUserId())
        )
    }
}
