package dao

import app.dialog2.DialogTimeEntity
import io.reactivex.Flowable

/** When each user-action dialog was last shown (table user_action_dialog_time). */
interface UserActionDao {
    /** The row of the dialog [entityId], again after each change of the table. */
    fun findByEntityId(entityId: Int): Flowable<DialogTimeEntity>

    /** Inserts the row unless one for its entityId exists; the new row id, or -1. */
    fun insert(entity: DialogTimeEntity): Long

    fun updateShowTime(entityId: Int, showTime: Int)
}
