package com.elritix.data

import com.elritix.common.network.model.MessageModel

/**
 * Holds the book strings given at construction; the reply model is not read.
 */
internal class SaveCloudHistoryLogger(
    private val books: List<String>,
) : (MessageModel) -> Unit {
    override fun invoke(model: MessageModel) {
        // Walks the saved books without doing anything with them
        books.forEach { }
    }

}
