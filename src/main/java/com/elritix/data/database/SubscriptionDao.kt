/*
 * Writes and deletes subscribe rows through an insertion adapter and a reusable delete statement,
 * both built once from the database when this DAO is made.
 */
package com.elritix.data.database

import database.DeleteSubscribeStatement
import database.SubscribeInsertionAdapter
import entity.SubscribeEntity

/** Rows of subscribe: the chapters (or whole books, entire = 1) a user has bought. */
class SubscriptionDao(private val database: AppDatabase) {
    private val insertAdapter = SubscribeInsertionAdapter(database)
    private val deleteStatement = DeleteSubscribeStatement(database)

    fun insert(entity: SubscribeEntity) {
        database.runInTransaction { insertAdapter.insert(entity) }
    }

    fun insertAll(entities: List<SubscribeEntity>) {
        database.runInTransaction { insertAdapter.insert(entities) }
    }

    fun deleteByBook(bookId: Int, userId: Int) {
        // Binds bookId to the first placeholder and userId to the second; the finally block
        // returns the statement to deleteStatement even when the delete throws.
        val statement = deleteStatement.acquire()
        statement.bindLong(1, bookId.toLong())
        statement.bindLong(2, userId.toLong())
        try {
            database.runInTransaction { statement.executeUpdateDelete() }
        } finally {
            deleteStatement.release(statement)
        }
    }
}
