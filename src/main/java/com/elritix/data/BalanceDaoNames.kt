package com.elritix.data

import com.elritix.data.database.AppDatabase
import com.elritix.data.database.BalanceDao
import com.elritix.data.database.RoomDatabaseHolder
import com.elritix.data.database.getExtension
import com.elritix.data.database.insertExtension
import database.AbstractReadTimeDao
import database.SubscribeDao
import entity.BookExtensionEntity
import entity.SubscribeEntity
import entity.User

/**
 * Keeps a library row for the book under [userId], so a listed book has a reading record; a row
 * already there stays as it is.
 */
fun BalanceDao.insertBookInfo(userId: Int, bookId: Int) {
    val dao = holder.database.chapterDao()
    if (dao.getExtension(userId, bookId) == null) {
        dao.insertExtension(BookExtensionEntity(bookId = bookId, uid = userId))
    }
}

/** The local database, under the name the report and unlock pieces read. */
val ApiComponent.balanceDao: BalanceDao get() = database

/** The database holder, under the name the report pieces read. */
val BalanceDao.helper: RoomDatabaseHolder get() = holder

/** The reading statistics, under the name the report pieces read. */
fun AppDatabase.subscribeDao(): SubscribeDao = readingStatisticDao()

/** The reading time of [date] not reported yet goes back to zero for [userId]. */
fun SubscribeDao.clearReadingTime(userId: Int, date: Int) = resetPendingTime(userId, date)

/** The local database, under the name the unlock pieces read. */
val ApiComponent.db: BalanceDao get() = database

/**
 * Stores the coins ([balance]) and vouchers ([voucher]) the signed-in user has left after spending
 * [amount]; nothing is written while no one is signed in.
 */
fun BalanceDao.update(amount: Int, balance: Int, voucher: Int) {
    val userDao = holder.database.userDao()
    val user = userDao.getLoggedInUser() ?: return
    userDao.updateUser(user.copy(coin = balance, premium = voucher))
}

/**
 * Stores the coins ([balance]) and vouchers ([giftBalance]) that a chapter reply reports for
 * [userId], as [update] does; nothing is written unless that user is the one signed in.
 */
fun BalanceDao.updateBalance(userId: Int, balance: Int, giftBalance: Int) {
    if (holder.database.userDao().getLoggedInUser()?.uid == userId) update(0, balance, giftBalance)
}

/** Records the chapter as bought by the signed-in user (or the guest), as a single chapter. */
fun BalanceDao.markChapterUnlocked(bookId: Int, chapterId: Int) {
    val userId = holder.database.userDao().getLoggedInUser()?.uid ?: 0
    holder.database.subscriptionDao().insert(SubscribeEntity(bookId, chapterId, userId, false))
}

/** The database holder, under the name the profile pieces read. */
val BalanceDao.localDatabase: RoomDatabaseHolder get() = holder

/** The user rows, under the name the profile pieces read. */
fun AppDatabase.readTimeDao(): AbstractReadTimeDao = userDao()

/** The signed-in user, or null while no one is signed in. */
fun AbstractReadTimeDao.getUser(): User? = getLoggedInUser()

/** Writes [user] over its stored row. */
fun AbstractReadTimeDao.update(user: User) = updateUser(user)

/** The user's nickname, under the name the profile pieces read. */
var User.nickname: String?
    get() = nick
    set(value) {
        nick = value
    }
