package com.elritix.data

import androidx.sqlite.db.framework.DataHelpers
import app.reader.model.BookShelf
import com.elritix.data.network.ApiService
import com.elritix.data.network.request.BookShelfSyncListModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import database.BookDao
import database.BookShelfDaoImpl
import entity.BookInfo
import entity.ShelfOp
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import sync.BookShelfSyncItem

private val syncMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * The user's shelf for the cloud push: the rows of the books on the shelf, each in its collection,
 * then each book queued in shelf_op as taken off (op 1) that is not on the shelf again.
 */
fun BookDao.queryBookShelfAndFavoriteRecent(userId: Int): Pair<List<BookShelf>, List<ShelfOp>> {
    val database = (this as BookShelfDaoImpl).__db
    val shelf = getUserBooksByOrderFile(userId).map { DataHelpers.toBookShelf(it as BookInfo) }.distinctBy { it.bookId }
    val ops = ArrayList<ShelfOp>()
    database.openHelper.readableDatabase.query(
        "select distinct bookId from shelf_op where uid=? and op=1 and bookId not in " +
            "(select bookId from book_shelf where userId=?)", arrayOf<Any>(userId, userId)
    ).use { while (it.moveToNext()) ops.add(ShelfOp(null, it.getInt(0), userId, 1)) }
    return shelf to ops
}

/**
 * Pushes the shelf to bookshelf.sync ([migrated] marks a first push, merged into the stored
 * shelf); the reply is the user's stored shelf as a JSON list, unread.
 */
fun ApiService.pushCloudShelfAll(
    favorites: List<FavoriteBody>,
    unfavorites: List<FavoriteBody>,
    migrated: Boolean,
    signature: String?
): Single<ResponseBody> {
    val items = (favorites + unfavorites).map {
        BookShelfSyncItem(
            bookId = it.bookId, tid = it.bookId.toString(), status = if (it.op == 0) 1 else 0, top = it.shelf?.top ?: it.top,
            order = it.shelf?.order ?: 0f, orderFile = it.shelf?.orderFile ?: 0f, parentTid = it.shelf?.folderName.orEmpty()
        )
    }
    val json = syncMoshi.adapter(BookShelfSyncListModel::class.java)
        .toJson(BookShelfSyncListModel(migrated, 0, 2, items, signature.orEmpty()))
    return syncBookShelfResult(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
}
