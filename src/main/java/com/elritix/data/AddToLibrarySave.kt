package com.elritix.data

import androidx.sqlite.db.framework.d_2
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
            d_2.L(it),
            repository.source.getUserId(),
            folderName
        )
    }
}
