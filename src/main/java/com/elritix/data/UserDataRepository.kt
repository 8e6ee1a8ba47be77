/*
 * Serves user-account data by turning calls on dataSource.network.api into RxJava streams, mapped
 * from network models to domain or app types, and by reading the local user table, the cache store
 * and MMKV. Several fetches cache as a side effect. A doOnSuccess step writes the response to the
 * user table, the cache store or MMKV before the mapped value or completion reaches the
 * subscriber, so the write happens only on success and only once something subscribes. rxUser,
 * listUserHistory, observeUserInfo and listUserInfoHistory read the user table that getUserInfo,
 * reportADID and uploadAvatar write. Shield lists are written by getUserShieldList and read by
 * rxBookShieldList, both tied to the key book_shield_list.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.common.network.model.MessageModel
import androidx.activity.toMessageResult
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.CompletableErrorResolver
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.SnsModel
import domain.Account
import domain.BindAccount
import domain.BindDevice
import domain.FeedDetail
import domain.FeedDetailReply
import domain.GiftPackItem
import app.reader.model.MessageResult as Message
import domain.MessageData
import domain.MessageType
import domain.MonTicket
import domain.NewMessage
import domain.User
import domain.UserBadge
import domain.UserFeed
import entity.UserEntity
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleSubscribeOn
import mapper.transform
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import repository.UserRepository
import java.io.File
import java.util.concurrent.TimeUnit

class UserDataRepository(val dataSource: CoreStore) : UserRepository {

    /**
     * 30 seconds in milliseconds: 30 * 1000 = 30000.
     */
    val shortCacheTime = TimeUnit.SECONDS.toMillis(30)

    /**
     * 30 minutes in milliseconds: 30 * 60 * 1000 = 1800000.
     */
    val longCacheTime = TimeUnit.MINUTES.toMillis(30)

    /**
     * Reads the id from dataSource on each call, so it follows whichever id dataSource holds at
     * that moment.
     */
    fun getUserId() = dataSource.userId

    fun getUserShieldList(): CompletableFromSingle<ShieldListModel> {
        // Caching runs inside doOnSuccess, so a failed fetch leaves the cached chapter ids as they
        // were. CompletableFromSingle then drops the model, and callers only learn whether the
        // fetch and the saves finished.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            androidx.fragment.app.ErrorResolving.resolveErrors(dataSource.network.api.fetchShieldList())
        ) { model: ShieldListModel ->
            val cache = dataSource.cacheStore
            // Books with no cached ids, or an empty cached list, take the fetched ids as they are.
            // Otherwise the fetched ids not already cached are appended: cached [1, 2]
            // and fetched [2, 3] are saved as [1, 2, 3].
            for (chapterList in model.shieldList) {
                val cached = cache.getShieldChapterIds(chapterList.bookId)
                // On this path the fetched list is saved unchanged, duplicates included. On the
                // merge path below, a fetched id that repeats is added once, because the first
                // copy is already in merged when the second is checked.
                if (cached == null || cached.isEmpty()) {
                    cache.saveShieldChapterIds(chapterList.bookId, chapterList.chapterIds)
                    continue
                }
                // append the fetched chapter ids to the ones already cached for this book
                val merged = ArrayList<Int>()
                merged.addAll(cached)
                // The in check scans the whole list, so the merge costs about cached size times
                // fetched size comparisons. Cached ids keep their order and new ids follow in
                // fetched order.
                for (id in chapterList.chapterIds) if (id !in merged) merged.add(id)
                cache.saveShieldChapterIds(chapterList.bookId, merged)
            }
            // Runs once after every book is saved, even when shieldList is empty. The key is the
            // same one rxBookShieldList passes to RxStore.createFlowable.
            RxStore.invalidate("book_shield_list")
        }
        return CompletableFromSingle(saved)
    }

    fun getUserTicketBalance(): SingleMap<MonTicketModel, MonTicket> {
        // Only count is carried from the model into MonTicket, and nothing is cached or wrapped
        // around this Single.
        return SingleMap(dataSource.network.api.fetchUserBalance()) { model: MonTicketModel ->
            MonTicket(model.count)
        }
    }

    fun getUserVIPDetailInfo(): FlowableMap<*, *> {
        // The lambda reads dataSource.userId when it runs and looks up the cached VIP info under
        // vip_detail_info:user:<id>, for example vip_detail_info:user:42. When nothing is cached
        // it yields null instead of a transformed model.
        return RxStore.createFlowable("user_detail_vip_info") {
            val key = "vip_detail_info:user:" + dataSource.userId
            val model = dataSource.cacheStore.getUserVipOwner(key)
            if (model != null) model.transform() else null
        }
    }

    fun reportADID(adid: String): SingleMap<BindDeviceModel, BindDevice> {
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            dataSource.network.api.bindDeviceNumber(adid)
        ) { model: BindDeviceModel ->
            if (model.code) {
                val user = dataSource.database.holder.database.userDao().getLoggedInUser()
                if (user != null) {
                    user.deviceMessage = model.message
                }
                if (user != null) {
                    dataSource.database.saveUser(user)
                }
            }
        }.compose(SingleErrorResolver())
        // SingleErrorResolver is composed after the doOnSuccess step, so the user row is saved
        // before the resolver sees the result. This map receives whatever the resolver passes on,
        // and copies code and message into BindDevice.
        return SingleMap(saved) { model: BindDeviceModel ->
            BindDevice(model.code, model.message)
        }
    }

    fun rxBookShieldList(bookId: Int): FlowableMap<*, *> {
        // Emits the cached chapter ids for bookId, or null when none are cached. getUserShieldList
        // invalidates this key after it saves merged ids.
        return RxStore.createFlowable("book_shield_list") {
            dataSource.cacheStore.getShieldChapterIds(bookId)
        }
    }

    override fun updateNickname(nick: String): io.reactivex.Completable {
        val completable = CompletableFromSingle(dataSource.network.api.updateNickname(nick))
        // The UserNicknameUpdater action runs only after the request completes without error. If
        // the action throws, RxJava turns that into an error, which the resolver wrapped around it
        // then receives.
        val updated = completable.doOnComplete(
            UserNicknameUpdater(this, nick)
        )
        return CompletableErrorResolver().resolve(updated)
    }

    override fun getGiftPackList(): SingleMap<List<GiftPackItemModel>, List<GiftPackItem>> {
        // Each GiftPackItem is built positionally from five model fields, so their order must
        // match the GiftPackItem constructor.
        return SingleMap(androidx.fragment.app.ErrorResolving.resolveErrors(dataSource.network.api.fetchGiftPackItems())) { list: List<GiftPackItemModel> ->
            list.map {
                GiftPackItem(
                    it.productId,
                    it.productName,
                    it.bookId,
                    it.remainDay,
                    it.remainTime
                )
            }
        }
    }

    override fun getFeedDetailList(commentId: Int): io.reactivex.Single<List<FeedDetail>> {
        val mapped = SingleMap(dataSource.network.api.fetchFeedDetail(commentId)) { list: List<FeedDetailModel> ->
            list.map {
                // An entry whose cmt or user is missing is kept, with that part left null in
                // FeedDetail.
                FeedDetail(
                    it.cmt?.let { feed ->
                        FeedDetailReply(
                            feed.id,
                            feed.islike,
                            feed.like,
                            feed.thumb,
                            feed.userid
                        )
                    },
                    it.user?.transform()
                )
            }
        }
        return androidx.fragment.app.ErrorResolving.resolveErrors(mapped)
    }

    override fun newMessageList(page: Int, pageSize: Int): SingleMap<MessageDataModel, MessageData> {
        // page and pageSize are passed as given, and the two trailing arguments are the same on
        // every call. The trans and list arrays are mapped separately, so MessageData keeps each
        // one's size and order.
        return SingleMap(
            androidx.fragment.app.ErrorResolving.resolveErrors(dataSource.network.api.fetchMessagesByType(page, pageSize, 15, 1))
        ) { model: MessageDataModel ->
            MessageData(
                model.trans.map {
                    MessageType(
                        it.cmsId,
                        it.isRead,
                        it.time,
                        it.transTitle,
                        it.transContent
                    )
                },
                model.list.map {
                    NewMessage(
                        it.cmsId,
                        it.image,
                        it.isRead,
                        it.time,
                        it.includeImage,
                        it.lang,
                        it.messageUrl,
                        it.platform,
                        it.title,
                        it.url
                    )
                }
            )
        }
    }

    override fun listUserHistory(): FlowableMap<List<entity.User>, List<User>> {
        // The DAO stream covers every stored user row, not only the signed-in one, and each
        // emitted list is mapped as a whole.
        val users = dataSource.database.holder.database.userDao().getAllUsers()
        return FlowableMap(users) { list: List<entity.User> ->
            list.map { androidx.sqlite.db.framework.DataHelpers.toDomainUser(it) }
        }
    }

    override fun getLanguageSettings(): io.reactivex.Single<*> {
        // SingleCreate runs LanguageSettingsTask anew for each subscriber. subscribeOn moves that
        // work onto the IO scheduler, off the subscribing thread.
        return io.reactivex.internal.operators.single.SingleCreate(LanguageSettingsTask(this))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getUserFeedList(page: Int): io.reactivex.Single<List<UserFeed>> {
        // Pages are requested with a fixed size of 15, with page passed as given. Each model is
        // mapped through its own transform.
        val mapped = SingleMap(dataSource.network.api.fetchMyFeedbackList(page, 15)) { list: List<UserFeedModel> ->
            list.map { model ->
                model.transform()
            }
        }
        return androidx.fragment.app.ErrorResolving.resolveErrors(mapped)
    }

    override fun getBindAccounts(): SingleMap<BindAccountModel, BindAccount> {
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            androidx.fragment.app.ErrorResolving.resolveErrors(dataSource.network.api.fetchBindAccounts())
        ) { model: BindAccountModel ->
            val userId = dataSource.userId
            // Each response overwrites the previous JSON. It is stored under the user id as key,
            // in a store named from the same id; for example, user 42 writes key 42 in
            // user:42:account.
            val client = dataSource.cacheStore.moshiProvider
            // bound accounts are kept per user in their own MMKV store
            val mmkv = MMKV.mmkvWithID("user:$userId:account")
            // Moshi serializes the whole BindAccountModel, so the stored JSON can be read back
            // with the same adapter.
            val json = client.moshi().adapter(BindAccountModel::class.java).toJson(model)
            mmkv.encode(userId.toString(), json)
        }
        // Only the platform and name of each account reach the domain BindAccount.
        return SingleMap(saved) { model: BindAccountModel ->
            BindAccount(
                model.accounts.map { p -> Account(p.platform, p.name) }
            )
        }
    }

    override fun batchDeleteMessageList(ids: IntArray): SingleMap<MessageModel, Message> {
        // All ids go in one request wrapped in BatchMessageModel, and an empty array is sent as it
        // is.
        val deleted = dataSource.network.api.deleteMessages(BatchMessageModel(ids))
        return SingleMap(androidx.fragment.app.ErrorResolving.resolveErrors(deleted)) { model: MessageModel ->
            model.toMessageResult()
        }
    }

    override fun getUserInfo(): SingleMap<UserModel, User> {
        // UserEntity is built positionally from nineteen model fields. Reordering the parameters
        // of either type would store values in the wrong fields, with no compile error wherever
        // the types still match.
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            dataSource.network.api.fetchUserInfo()
        ) { model: UserModel ->
            dataSource.database.saveUser(
                UserEntity(
                    model.id,
                    model.nick,
                    model.avatar,
                    model.email,
                    model.mobile,
                    model.regTime,
                    model.lastLoginTime,
                    model.coin,
                    model.premium,
                    model.dedicatedPremium,
                    model.vipLevel,
                    model.vipExpiry,
                    model.checkedIn,
                    model.checkInDays,
                    model.token,
                    model.vipState,
                    model.inviteCode,
                    model.vipType,
                    model.emailVerify
                )
            )
        }.compose(SingleErrorResolver())
        // The subscriber gets the network model transformed, not the entity that was saved.
        return SingleMap(saved) { it.transform() }
    }

    override fun uploadAvatar(file: File): CompletableFromSingle<UploadAvatarModel> {
        // The file goes out as the avatar form field under its own name. OkHttp reads its bytes
        // only when the request body is written.
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val part = MultipartBody.Part.createFormData("avatar", file.name, body)
        val saved = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            dataSource.network.api.uploadAvatar(part)
        ) { model: UploadAvatarModel ->
            val avatar = model.data?.avatar
            // A response without data or without an avatar leaves the stored user unchanged. This
            // path changes the row with updateUser rather than saveUser.
            if (avatar != null) {
                val userDao = dataSource.database.holder.database.userDao()
                val user = userDao.getLoggedInUser()
                if (user != null) {
                    user.avatar = avatar
                    userDao.updateUser(user)
                }
            }
        }.compose(SingleErrorResolver())
        // The upload model is dropped, so callers see only completion or an error.
        return CompletableFromSingle(saved)
    }

    override fun clearHistory(section: Int) {
        // Only stores section under the key section in the cache store; nothing is removed here.
        dataSource.cacheStore.putInt("section", section)
    }

    override fun getFeedback(code: String): io.reactivex.Completable {
        // Sends code to the cancelSns endpoint; no platform goes with it.
        val completable = CompletableFromSingle(dataSource.network.api.cancelSns(SnsModel(code)))
        return CompletableErrorResolver().resolve(completable)
    }

    override fun setFeedback(code: String, platform: String): io.reactivex.Completable {
        val params = mutableMapOf("sns_platform" to platform)
        // google sends an auth code, the other platforms an access token
        if ("google" == platform) {
            params["code"] = code
        } else {
            params["access_token"] = code
        }
        val completable = CompletableFromSingle(dataSource.network.api.bindSns(params))
        return CompletableErrorResolver().resolve(completable)
    }

    override fun postFeed(
        content: String,
        type: Int,
        bookId: Int,
        contact: String,
        images: ArrayList<ByteArray>
    ): io.reactivex.Single<Message> {
        val parts = ArrayList<MultipartBody.Part>()
        for (bytes in images) {
            // Every image goes under the field feedback_image[] with a file name from the current
            // time. Two images handled in the same millisecond therefore share a name, and an
            // empty images list sends no image parts.
            val body = bytes.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            parts.add(
                MultipartBody.Part.createFormData(
                    "feedback_image[]",
                    "${System.currentTimeMillis()}.png",
                    body
                )
            )
        }
        // Only content is wrapped as a text/plain body. type, bookId, contact and the image parts
        // go to submitFeedback as they are.
        val mapped = SingleMap(
            dataSource.network.api.submitFeedback(
                content.toRequestBody("text/plain".toMediaTypeOrNull()),
                type,
                bookId,
                contact,
                parts
            )
        ) { model: MessageModel ->
            model.toMessageResult()
        }
        return androidx.fragment.app.ErrorResolving.resolveErrors(mapped)
    }

    override fun getUserBadge(): SingleMap<UserBadgeModel, UserBadge> {
        // The badge model's own transform builds UserBadge, and nothing is cached.
        return SingleMap(dataSource.network.api.fetchUserBadges()) { model: UserBadgeModel ->
            model.transform()
        }
    }

    override fun rxUser(): FlowableMap<entity.User, User> {
        val user = dataSource.database.holder.database.userDao().getLatestLoggedInUser()
        return FlowableMap(user) { entity: entity.User ->
            androidx.sqlite.db.framework.DataHelpers.toDomainUser(entity)
        }
    }

    /**
     * The signed-in user row as UserInfo, re-emitted on every change of the user table. Vouchers
     * are the premium balance, as in ModelMapper.toUserInfo; the row has no reward coins, gems or
     * account type, so those are 0.
     */
    fun observeUserInfo(): io.reactivex.Flowable<app.reader.model.UserInfo> {
        // A null nick, avatar or email becomes an empty string, and vipType comes from
        // userIdentity.
        return dataSource.database.holder.database.userDao().getLatestLoggedInUser().map { user ->
            app.reader.model.UserInfo(
                id = user.uid,
                nick = user.nick ?: "",
                avatar = user.avatar ?: "",
                email = user.email ?: "",
                coins = user.coin,
                rewardCoins = 0,
                vouchers = user.premium,
                gems = 0,
                checkInStatus = user.checkedIn,
                loginType = user.lastLoginType,
                accountType = 0,
                vipType = user.userIdentity,
            )
        }
    }

    /**
     * The users that have signed in on this device as UserInfo, with the way each last signed in,
     * re-emitted on every change of the user table.
     */
    fun listUserInfoHistory(): io.reactivex.Flowable<List<app.reader.model.UserInfo>> {
        // Same mapping as observeUserInfo, except that regTime is set and vipType is left to its
        // default.
        return dataSource.database.holder.database.userDao().getAllUsers().map { users ->
            users.map { user ->
                app.reader.model.UserInfo(
                    id = user.uid,
                    nick = user.nick ?: "",
                    avatar = user.avatar ?: "",
                    email = user.email ?: "",
                    coins = user.coin,
                    rewardCoins = 0,
                    vouchers = user.premium,
                    gems = 0,
                    checkInStatus = user.checkedIn,
                    loginType = user.lastLoginType,
                    accountType = 0,
                    regTime = user.regTime,
                )
            }
        }
    }

    /**
     * The thread of the feedback [feedId]: each entry the user's feedback and the staff's reply,
     * either of which may be missing.
     */
    fun getReadHistory(feedId: Int): io.reactivex.Single<List<app.reader.model.BookBundle>> {
        // Calls the same fetchFeedDetail endpoint as getFeedDetailList, but reads info and extra
        // from each entry instead of cmt and user. SingleErrorResolver wraps the mapped Single.
        return dataSource.network.api.fetchFeedDetail(feedId).map { list: List<FeedDetailModel> ->
            list.map {
                // Each BookBundle takes the admin reply first and the user's entry second, each
                // null when missing.
                app.reader.model.BookBundle(
                    it.info?.let { reply ->
                        app.reader.model.AdminReply(
                            reply.admName,
                            reply.admContent,
                            reply.admCtime,
                            reply.time,
                            reply.replyImages,
                            reply.bookId
                        )
                    },
                    it.extra?.let { feed ->
                        app.reader.model.BookExtra(
                            feed.id,
                            feed.nick,
                            feed.avatar,
                            feed.content,
                            feed.images,
                            feed.feedType,
                            feed.time,
                            feed.replyCount,
                            feed.showTips
                        )
                    }
                )
            }
        }.compose(SingleErrorResolver())
    }
}
