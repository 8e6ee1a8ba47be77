package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.Book

internal class AddToLibrarySave(
    private val repository: BookShelfDataRepository,
    private val folderName: String
) : (Book) -> Unit {

    /**
     * Like the default save, but into the folder name given at construction.
     */
    override fun invoke(it: Book) {
        repository.source.database.insertIntoFolder(
            DataHelpers.toBookEntity(it),
            repository.source.getUserId(),
            folderName
        )
    }
}
