package com.elritix.data.database

import com.elritix.data.network.model.UserVipOwnerModel
import entity.BookEntity
import entity.BookInfo
import entity.User
import entity.UserEntity

/**
 * Writes what the backend reports about the signed-in user into the user row of the database
 * that [holder] opens.
 */
class BalanceDao(val holder: RoomDatabaseHolder) {

    /**
     * Stores the balance (coins), gift balance (the vouchers, premium, as chapter replies and the
     * user's own reply store them) and points (dedicated premium) on the signed-in user; nothing
     * is written while no one is signed in.
     */
    fun saveBalance(balance: Int, points: Int, giftBalance: Int) {
        val userDao = holder.database.userDao()
        val user = userDao.getLoggedInUser() ?: return
        userDao.updateUser(user.copy(coin = balance, premium = giftBalance, dedicatedPremium = points))
    }

    /** Stores whether the signed-in user owns the VIP membership. */
    fun saveVipOwner(model: UserVipOwnerModel) {
        val userDao = holder.database.userDao()
        val user = userDao.getLoggedInUser() ?: return
        userDao.updateUser(user.copy(vipState = model.isVip))
    }

    /** The order after the highest on the user's shelf, so a book put there now comes first. */
    fun nextShelfOrder(userId: Int): Float = holder.database.bookDao().getMaxOrder(userId) + 1f

    /**
     * Puts the book on the user's shelf at [order], in [folderName] (no folder when empty); the row
     * takes the book's columns as the shelf migration copies them.
     */
    fun addToShelf(book: BookEntity, userId: Int, order: Float, folderName: String = "") {
        holder.database.bookDao().insertBook(
            BookInfo(
                userId = userId,
                sectionId = book.sectionId,
                bookStatus = book.status,
                bookUpdate = book.bookUpdateTime,
                bookChapters = book.chapterCount,
                lastChapterId = book.lastChapterId,
                lastChapterTitle = book.lastChapterTitle,
                bookId = book.bookId,
                bookName = book.name,
                subClassName = book.subcategory,
                vert = book.vert,
                tId = book.bookId.toString(),
                folderName = folderName,
                orderFile = order,
                order = order,
                createTime = System.currentTimeMillis() / 1000,
                bookUpdateState = book.bookUpdateState
            )
        )
    }

    /** Keeps [user] as the one signed-in user: the stored users give way to it. */
    fun saveAuth(user: User) {
        holder.database.userDao().replaceUser(user)
    }

    /** Forgets the signed-in user. */
    fun clearAuth() {
        holder.database.userDao().deleteAll()
    }

    /** Writes [user] over its stored row. */
    fun saveUser(user: User) {
        holder.database.userDao().updateUser(user)
    }

    /**
     * Writes what the backend reports about the signed-in user onto the stored row; the row keeps
     * its own token, login type and login time. Nothing is written while no one is signed in.
     */
    fun saveUser(user: UserEntity) {
        val userDao = holder.database.userDao()
        val stored = userDao.getLoggedInUser() ?: return
        userDao.updateUser(
            stored.copy(
                nick = user.nick,
                avatar = user.avatar,
                mobile = user.mobile,
                email = user.email,
                regTime = user.regTime,
                vipLevel = user.vipLevel,
                vipExpiredTime = user.vipExpiry,
                coin = user.coin,
                premium = user.premium,
                dedicatedPremium = user.dedicatedPremium,
                checkedIn = user.checkedIn,
                vipState = user.vipState,
                userIdentity = user.vipType,
                emailVerify = user.emailVerify
            )
        )
    }
}
