package com.elritix.data

import androidx.sqlite.db.framework.d_2
import entity.User

private class TokenUpdateHandler(
    private val coreStore: CoreStore
) : (User) -> Unit {
    /**
     * Writes the token, the network token, the user and sessionId. A null token reaches the
     * network layer as an empty string.
     */
    override fun invoke(user: User) {
        coreStore.token = user.token
        coreStore.network.setToken(user.token ?: "")
        coreStore.user = d_2.J(user)
        coreStore.sessionId = user.id
        if (user.status == 9) {
            // the result of this expiry check is not used
            user.expireAt < System.currentTimeMillis() / 1000
        }
    }
}
