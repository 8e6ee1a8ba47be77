/*
 * Builds a new PlaceholderList on every call, with no book info, an empty placeholder list and end
 * set to false.
 */
package com.elritix.data

import model.PlaceholderList

internal class SearchPlaceholderListProvider(
    private val repository: SearchDataRepository,
    private val section: Int?,
    private val num: Int?
) : () -> PlaceholderList {
    override fun invoke(): PlaceholderList {
        return PlaceholderList(
            bookInfo = null,
            placeholders = emptyList(),
            end = false
        )
    }
}
