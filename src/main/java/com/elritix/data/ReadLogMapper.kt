/*
 * Copies a ReadLogModel's book id and name, chapter id and name, and read time into a ReadLog,
 * keeping that positional order.
 */
package com.elritix.data

import app.reader.model.ReadLog
import com.elritix.data.network.model.ReadLogModel

internal object ReadLogMapper : (ReadLogModel) -> ReadLog {
    override fun invoke(it: ReadLogModel): ReadLog {
        return it.run {
            ReadLog(
                this.bookId,
                this.bookName,
                this.chapterId,
                this.chapterName,
                this.readTime
            )
        }

    }
}
