/*
 * Sets the nickname on the user row returned by readTimeDao().getUser() and saves it with update;
 * when no user is stored, nothing is written.
 */
package com.elritix.data

import com.elritix.data.database.db

class UserNicknameUpdater(
    private val repository: UserDataRepository,
    private val nickname: String,
) : io.reactivex.functions.Action {

    override fun run() {
        val userDao = repository.dataSource.database.localDatabase.db.readTimeDao()
        val user = userDao.getUser()
        val ud = user
        if (ud != null) {
            ud.nickname = nickname
            userDao.update(ud)
        }
    }
}
