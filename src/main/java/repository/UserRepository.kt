package repository

import app.reader.model.MessageResult
import domain.BindAccount
import domain.FeedDetail
import domain.GiftPackItem
import domain.MessageData
import domain.User
import domain.UserBadge
import domain.UserFeed
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import java.io.File

/**
 * The signed-in user: profile, messages, feedback, bound accounts and the local user rows.
 */
interface UserRepository {

    fun updateNickname(nick: String): Completable

    fun getGiftPackList(): Single<List<GiftPackItem>>

    fun getFeedDetailList(commentId: Int): Single<List<FeedDetail>>

    fun newMessageList(page: Int, pageSize: Int): Single<MessageData>

    /**
     * The users that have signed in on this device.
     */
    fun listUserHistory(): Flowable<List<User>>

    fun getLanguageSettings(): Single<*>

    fun getUserFeedList(page: Int): Single<List<UserFeed>>

    fun getBindAccounts(): Single<BindAccount>

    fun batchDeleteMessageList(ids: IntArray): Single<MessageResult>

    fun getUserInfo(): Single<User>

    fun uploadAvatar(file: File): Completable

    fun clearHistory(section: Int)

    fun getFeedback(code: String): Completable

    /**
     * Binds a social account: code is the auth code for "google" and the access token for the
     * other platforms.
     */
    fun setFeedback(code: String, platform: String): Completable

    fun postFeed(
        content: String,
        type: Int,
        bookId: Int,
        contact: String,
        images: ArrayList<ByteArray>
    ): Single<MessageResult>

    fun getUserBadge(): Single<UserBadge>

    fun rxUser(): Flowable<User>
}
