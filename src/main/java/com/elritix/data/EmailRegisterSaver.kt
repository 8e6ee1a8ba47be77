/*
 * Stores an AuthModel in the repository's database through DataHelpers.toUser with 6, the value
 * emailCodeLogin and changePass also pass.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import com.elritix.data.network.model.AuthModel

class EmailRegisterSaver(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(it: AuthModel) {
        repository.dataSource.database.saveAuth(
            DataHelpers.toUser(it, 6)
        )
    }

}
