/*
 * Returns the converted user's id only when the entity's token is neither null nor empty;
 * otherwise returns 0.
 */
package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import entity.User

private object UserIdFlowMapper : (User) -> Int {
    override fun invoke(it: User): Int {
        val user = DataHelpers.toDomainUser(it)
        return if (it.token.isNullOrEmpty()) {
            0
        } else {
            user.id
        }
    }
}
