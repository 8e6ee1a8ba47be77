/*
 * Stores an AuthModel in the repository's database through DataHelpers.toUser with 1, a value no
 * AuthDataRepository method passes.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.AuthModel

class TwitterLoginSaver(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(it: AuthModel) {
        repository.dataSource.database.saveAuth(
            DataHelpers.toUser(
                it, 1
            )
        )
    }

}
