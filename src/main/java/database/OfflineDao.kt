package database

import entity.PopupAct
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

interface OfflineDao {
    fun insert(e: PopupAct)

    fun observe(bookId: Int): FlowableFlatMapMaybe<*, PopupAct>

    /**
     * Takes the whole list in one call instead of calling insert per item.
     */
    fun insertAll(e: ArrayList<PopupAct>)

    fun clear()
}
