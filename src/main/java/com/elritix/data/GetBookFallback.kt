package com.elritix.data

import io.reactivex.Single
import io.reactivex.SingleSource
import entity.BookEntity

internal class GetBookFallback(private val book: BookEntity?) :
    (Throwable) -> SingleSource<out BookEntity> {

    /**
     * On any failure, this serves the given book if there is one, else passes the error on.
     */
    override fun invoke(it: Throwable): SingleSource<out BookEntity> {
        return if (book != null) Single.just(book) else Single.error(it)
    }
}
