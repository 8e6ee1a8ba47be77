package com.elritix.data

import mapper.toDomain
import app.reader.model.BookExtension
import entity.BookExtensionEntity

/**
 * Adapts the entity-to-extension conversion to a function type so it can be passed as a mapper.
 */
internal object FavoriteBookShelfMapper : (BookExtensionEntity) -> BookExtension {
    override fun invoke(p1: BookExtensionEntity): BookExtension = p1.toDomain()
}
