package database

import entity.PopupAct
import io.reactivex.Flowable

interface OfflineDao {
    fun update(popupAct: PopupAct)

    fun getPopupsByPosition(popPosition: Int): Flowable<List<PopupAct>>

    /**
     * Takes the whole list in one call instead of one insert per item.
     */
    fun insertAll(list: ArrayList<PopupAct>)

    fun deleteAll()

    /** Stores one act, as a list of one. */
    fun insert(popupAct: PopupAct) = insertAll(arrayListOf(popupAct))
}
