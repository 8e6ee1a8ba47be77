package api

import com.elritix.data.useraction.network.model.ActionDetailModel
import com.elritix.data.useraction.network.model.UserActionDialogModel
import io.reactivex.Single

/**
 * The backend's user-action dialogs. Their paths are not known, so neither call carries one yet:
 * Retrofit refuses each call (the repository hands that on as the request's error) until the
 * service's paths are added here.
 */
interface UserActionApi {
    /** The dialogs of one page, keyed by action. */
    fun popActionDetails(popPosition: String): Single<Map<String, ActionDetailModel>>

    /** All pages' dialogs. */
    fun getUserActionDialogData(): Single<UserActionDialogModel>
}
