package database

import entity.Download
import entity.HistoryOp

/**
 * Besides Download rows, this DAO also takes HistoryOp rows through insertHistory.
 */
interface DownloadDao {
    fun insertHistory(entity: HistoryOp)

    fun getByBookId(bookId: Int): ArrayList<Download>

    fun deleteById(id: Int)

    fun deleteByBookId(reference: Int)
}
