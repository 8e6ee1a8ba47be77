package repository

import domain.ActionDetail
import domain.ShowRecord
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The user-action dialogs of a page, and when each was last shown.
 */
interface UserActionDialogRepository {

    fun getUserActionDialogPageData(popPosition: String): Single<Map<String, ActionDetail>>

    fun getUserActionDialogPageShowTime(id: Int): Flowable<ShowRecord>

    fun recordPageShowTime(entityId: Int)
}
