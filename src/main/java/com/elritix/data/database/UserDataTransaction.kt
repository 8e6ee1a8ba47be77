package com.elritix.data.database

/** Removes a user's own rows (bookmarks, downloads, history, purchases, reading time) in one go. */
class UserDataTransaction(
    private val local: BalanceDao,
    private val userId: Int,
) : Runnable {
    override fun run() {
        val db = local.holder.database.openHelper.writableDatabase
        val args = arrayOf<Any>(userId)
        db.execSQL("delete from bookmark where userId=?", args)
        db.execSQL("delete from download where userId=?", args)
        db.execSQL("delete from history_op where uid=?", args)
        db.execSQL("delete from subscribe where userId=?", args)
        db.execSQL("delete from reading_statistic where userId=?", args)
        db.execSQL("delete from library where uid=?", args)
    }
}
