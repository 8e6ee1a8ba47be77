package com.elritix.data

import io.reactivex.functions.Action

/** Once the backend took the new nickname, the stored user row carries it too. */
internal class NicknameUpdateAction(
    private val repository: UserDataRepository,
    private val nick: String
) : Action {
    override fun run() {
        val userDao = repository.dataSource.database.holder.database.userDao()
        val user = userDao.getLoggedInUser() ?: return
        userDao.updateUser(user.copy(nick = nick))
    }
}
