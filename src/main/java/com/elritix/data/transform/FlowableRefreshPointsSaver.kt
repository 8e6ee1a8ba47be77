/*
 * Stores a fetched VIP owner model as a whole through the database's saveVipOwner call.
 */
package com.elritix.data.transform

import com.elritix.data.ApiComponent
import com.elritix.data.network.model.UserVipOwnerModel

internal class FlowableRefreshPointsSaver(private val store: ApiComponent) :
    (UserVipOwnerModel) -> Unit {

    override fun invoke(t: UserVipOwnerModel) {
        store.database.saveVipOwner(t)
    }
}
