package com.elritix.data

import io.reactivex.Single
import data.ResultSource
import entity.BookEntity

internal class GetBookFallback(private val book: BookEntity?) :
    (Throwable) -> ResultSource<out BookEntity> {

    /**
     * On any failure, this serves the given book if there is one, else passes the error on.
     */
    override fun invoke(it: Throwable): ResultSource<out BookEntity> {
        return if (book != null) Single.success(book) else Single.error(it)
    }
}
