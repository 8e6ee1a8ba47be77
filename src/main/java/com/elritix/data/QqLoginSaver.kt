package com.elritix.data

import androidx.sqlite.db.framework.d_2
import com.elritix.data.network.model.AuthModel

class QqLoginSaver(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(it: AuthModel) {
        // Passes 0, the same value as the mobile savers.
        repository.dataSource.database.saveAuth(
            d_2.N(it, 0)
        )
    }

}
