package com.elritix.data

import entity.ExtendBookListItem
import model.BookShelfFolder

internal object GetBookShelfFolderMapper :
    (List<ExtendBookListItem>) -> List<BookShelfFolder> {

    override fun invoke(entity: List<ExtendBookListItem>): List<BookShelfFolder> {
        return entity.map {
            // Every folder is created with an empty book list, so callers get counts but no books
            // from this mapping.
            BookShelfFolder(
                it.info.id,
                it.info.name,
                it.info.createTime,
                it.info.isDefault,
                it.info.bookCount,
                listOf()
            )
        }
    }
}
