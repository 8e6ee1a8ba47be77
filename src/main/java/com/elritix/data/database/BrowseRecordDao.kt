/*
 * Stores and reads browse_record rows with raw SQL on the Room database's writable connection.
 * Every method goes through db(), which creates the table when it is absent, so any method can be
 * called first. Rows are read back by userId, highest id first.
 */
package com.elritix.data.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import entity.BrowseRecordEntity

/** Rows of browse_record: the books a user opened, newest first. */
class BrowseRecordDao(private val database: AppDatabase) {

    private fun db() = database.openHelper.writableDatabase.also {
        it.execSQL(
            "CREATE TABLE IF NOT EXISTS `browse_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "`userId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, " +
                "`chapterPosition` INTEGER NOT NULL)"
        )
    }

    fun insert(record: BrowseRecordEntity) {
        val values = ContentValues()
        // A null id is left out so AUTOINCREMENT picks one; an id that already exists makes
        // CONFLICT_REPLACE overwrite that row.
        record.id?.let { values.put("id", it) }
        values.put("userId", record.userId)
        values.put("bookId", record.bookId)
        values.put("chapterId", record.chapterId)
        values.put("chapterPosition", record.chapterPosition)
        db().insert("browse_record", SQLiteDatabase.CONFLICT_REPLACE, values)
    }

    fun getAll(userId: Int): List<BrowseRecordEntity> {
        val list = ArrayList<BrowseRecordEntity>()
        db().query("select * from browse_record where userId=? order by id desc", arrayOf<Any>(userId)).use {
            while (it.moveToNext()) {
                // Columns are read by position, in the order the CREATE TABLE in db() gives them.
                list.add(BrowseRecordEntity(it.getLong(0), it.getInt(1), it.getInt(2), it.getInt(3), it.getInt(4)))
            }
        }
        return list
    }

    fun deleteAll(userId: Int) {
        db().delete("browse_record", "userId=?", arrayOf<Any>(userId))
    }
}
