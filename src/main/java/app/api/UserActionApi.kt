package api

import com.elritix.data.useraction.network.model.ActionDetailModel
import com.elritix.data.useraction.network.model.UserActionDialogModel
import io.reactivex.Single

/**
 * The backend's user-action dialogs. Their paths are not known, so neither call is routed yet:
 * each answers with an error until the service names them.
 */
interface UserActionApi {
    /** The dialogs of one page, keyed by action. */
    fun popActionDetails(popPosition: String): Single<Map<String, ActionDetailModel>> =
        Single.error(UnsupportedOperationException("user-action dialogs of $popPosition: the backend path is not known"))

    /** All pages' dialogs. */
    fun getUserActionDialogData(): Single<UserActionDialogModel> =
        Single.error(UnsupportedOperationException("user-action dialogs: the backend path is not known"))
}
