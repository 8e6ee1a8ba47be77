/*
 * Copies a User's token, mapped user info and uid into coreStore; a null token reaches the network
 * as an empty string.
 */
package com.elritix.data

import entity.User
import mapper.ModelMapper

internal class TokenUpdateHandler(
    private val coreStore: CoreStore
) : (User) -> Unit {
    override fun invoke(user: User) {
        coreStore.token = user.token
        coreStore.network.setToken(user.token ?: "")
        coreStore.user = ModelMapper.toUserInfo(user)
        coreStore.sessionId = user.uid
    }
}
