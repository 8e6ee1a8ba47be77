package com.elritix.data

import com.elritix.data.network.ApiService
import com.elritix.data.network.request.BookShelfSyncListModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import database.BookDao
import database.BookShelfDaoImpl
import entity.ShelfOp
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import sync.BookShelfSyncItem

private val syncMoshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

/**
 * The user's shelf for the cloud push: each book on the shelf (op 0), then each book queued in
 * shelf_op as taken off (op 1) that is not on the shelf again.
 */
fun BookDao.queryBookShelfAndFavoriteRecent(userId: Int): List<ShelfOp> {
    val database = (this as BookShelfDaoImpl).__db
    val ops = ArrayList<ShelfOp>()
    database.openHelper.readableDatabase.query(
        "select distinct bookId from book_shelf where userId=? and bookId>0", arrayOf<Any>(userId)
    ).use { while (it.moveToNext()) ops.add(ShelfOp(null, it.getInt(0), userId, 0)) }
    database.openHelper.readableDatabase.query(
        "select distinct bookId from shelf_op where uid=? and op=1 and bookId not in " +
            "(select bookId from book_shelf where userId=?)", arrayOf<Any>(userId, userId)
    ).use { while (it.moveToNext()) ops.add(ShelfOp(null, it.getInt(0), userId, 1)) }
    return ops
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
        BookShelfSyncItem(bookId = it.bookId, tid = it.bookId.toString(), status = if (it.op == 0) 1 else 0, top = it.top)
    }
    val json = syncMoshi.adapter(BookShelfSyncListModel::class.java)
        .toJson(BookShelfSyncListModel(migrated, 0, 2, items, signature.orEmpty()))
    return syncBookShelfResult(json.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
}
