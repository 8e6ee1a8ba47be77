package com.elritix.data.database

import com.elritix.data.network.model.UserVipOwnerModel

/**
 * Writes what the backend reports about the signed-in user into the user row of the database
 * that [holder] opens.
 */
class BalanceDao(val holder: RoomDatabaseHolder) {

    /**
     * Stores the balance (coins), points (premium) and gift balance (dedicated premium) on the
     * signed-in user; nothing is written while no one is signed in.
     */
    fun saveBalance(balance: Int, points: Int, giftBalance: Int) {
        val userDao = holder.database.userDao()
        val user = userDao.getLoggedInUser() ?: return
        userDao.updateUser(user.copy(coin = balance, premium = points, dedicatedPremium = giftBalance))
    }

    /** Stores whether the signed-in user owns the VIP membership. */
    fun saveVipOwner(model: UserVipOwnerModel) {
        val userDao = holder.database.userDao()
        val user = userDao.getLoggedInUser() ?: return
        userDao.updateUser(user.copy(vipState = model.isVip))
    }
}
