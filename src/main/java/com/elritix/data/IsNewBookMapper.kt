/*
 * Reports a book as new only while its isNewBook flag is set and the current epoch second is below
 * newBookLimitTime.
 */
package com.elritix.data

import com.elritix.data.network.model.CheckNewBookModel

internal object IsNewBookMapper : (CheckNewBookModel) -> Boolean {
    /**
     * For example, 5,000,999 ms becomes 5,000 s, so a limit of 5,001 gives true and a limit of
     * 5,000 gives false.
     */
    override fun invoke(p1: CheckNewBookModel): Boolean {
        // expireTime is compared in seconds.
        return p1.isNewBook && (System.currentTimeMillis() / 1000 < p1.newBookLimitTime)
    }
}
