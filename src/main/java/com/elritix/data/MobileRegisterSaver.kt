package com.elritix.data

import androidx.sqlite.db.framework.d_2
import com.elritix.data.network.model.AuthModel

class MobileRegisterSaver(
    private val repository: AuthDataRepository
) : Function1<AuthModel, Unit> {
    override fun invoke(it: AuthModel) {
        // Passes 0, matching MobileLoginSaver.
        repository.dataSource.database.saveAuth(
            d_2.N(it, 0)
        )
    }

}
