package api

import com.elritix.data.useraction.network.model.ActionDetailModel
import com.elritix.data.useraction.network.model.UserActionDialogModel
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The backend's user-action dialogs: the pages that show dialogs with the time the set holds, and
 * the dialogs of a page that loads them on demand.
 */
interface UserActionApi {
    /** The dialogs of one page, keyed by action. */
    @GET("v1/popup.action_detail")
    fun popActionDetails(@Query("pop_position") popPosition: String): Single<Map<String, ActionDetailModel>>

    /** All pages' dialogs. */
    @GET("v1/popup.user_action")
    fun getUserActionDialogData(): Single<UserActionDialogModel>
}
