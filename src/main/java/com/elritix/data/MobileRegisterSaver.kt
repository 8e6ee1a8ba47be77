/*
 * Stores an AuthModel in the repository's database through DataHelpers.toUser with 0, the same
 * value loginWithUUID passes.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.AuthModel

class MobileRegisterSaver(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(it: AuthModel) {
        repository.dataSource.database.saveAuth(
            DataHelpers.toUser(it, 0)
        )
    }

}
