package local

import app.dialog2.DialogTimeEntity
import com.elritix.data.useraction.database.UserActionDatabaseHolder

/** The local side of the user-action store: when each dialog was last shown. */
class BatchMoveTask(val database: UserActionDatabaseHolder) {

    /**
     * Keeps [showTime] (seconds) for the dialog [entityId]. A zero time only makes sure the row
     * exists; it never overwrites a recorded show.
     */
    fun save(entityId: Int, showTime: Int) {
        val dao = database.appDatabase.userActionDao()
        if (dao.insert(DialogTimeEntity(entityId, showTime)) == -1L && showTime > 0) {
            dao.updateShowTime(entityId, showTime)
        }
    }
}
