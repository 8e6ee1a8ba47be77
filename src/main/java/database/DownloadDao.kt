package database

import entity.HistoryOp

/**
 * The history_op rows of a user: the reading operations still to be sent.
 */
interface DownloadDao {
    fun insert(historyOp: HistoryOp)

    fun getHistory(uid: Int): ArrayList<HistoryOp>

    fun deleteByUid(uid: Int)

    fun updateUid(uid: Int)
}
