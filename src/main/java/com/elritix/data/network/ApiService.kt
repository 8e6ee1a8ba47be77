/*
 * Declares the app's HTTP API as a Retrofit interface, with one method per server endpoint. A
 * caller's arguments are placed by their annotations into the URL path, the query string, form
 * fields, multipart parts or a converted request body. The reply is converted into the declared
 * model type and delivered through a Single or Completable, and the request runs when that stream
 * is subscribed. The interface keeps no state and enforces no order between calls; each method
 * builds an independent request. Paths written with a leading slash resolve from the host root,
 * while the others are appended to the base URL's path.
 */
package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookEndRelationModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.MessageDataModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MonthCardProductModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PointWallListModel
import com.elritix.data.network.model.PopupActListModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReaderWelfareCenterModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.model.SearchFilterModel
import com.elritix.data.network.model.SearchHotBookModel
import com.elritix.data.network.model.SearchHotModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShelfGradeBookModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BatchMessageModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiService {
    /**
     * Sends all four values as URL-encoded form fields. The same send_type field name also appears
     * in sendEmail, checkEmailCode and setEmailWithSendType.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(@Field("email") email: String,
                         @Field("password") password: String,
                         @Field("email_code") emailCode: String,
                         @Field("send_type") send_type: String
    ): Single<AuthModel>


    /**
     * Form POST of an address and its code. The reply has the same AuthModel type as
     * setEmailPassword, autoRegister and loginWithSns.
     */
    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginWithEmailCode(@Field("email") email: String,
                           @Field("email_code") emailCode: String
    ): Single<AuthModel>


    /**
     * The AuthUuidModel is serialized by the registered converter into the request body, not into
     * form fields.
     */
    @POST("v1/user.auto_register")
    fun autoRegister(@Body authUuid: AuthUuidModel): Single<AuthModel>

    /**
     * Every map entry becomes one query parameter, so the caller chooses the parameter names.
     * Retrofit URL-encodes the values because encoded is left false.
     */
    @GET("v1/user.sns")
    fun loginWithSns(@QueryMap params: Map<String, String>): Single<AuthModel>


    /**
     * Built the same way as loginWithSns. The reply is converted to Any, so callers learn only
     * success or failure plus an untyped body.
     */
    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap params: Map<String, String>): Single<Any>


    /**
     * The leading slash makes this path resolve from the host root, so it matches the relative
     * paths only when the base URL has no path of its own.
     */
    @POST("/v1/user.snscancel")
    fun cancelSns(@Body sns: SnsModel): Single<Any>

    /**
     * Uses a root-relative path like cancelSns. It takes no arguments; any user context must
     * travel outside this method's parameters.
     */
    @GET("/v1/user.snsdetail")
    fun fetchBindAccounts(): Single<BindAccountModel>


    /**
     * The map is handed to the converter as the whole request body, unlike the form-encoded
     * reportBookContent.
     */
    @POST("v1/feedback.add_chapter_error")
    fun reportChapterError(@Body params: Map<String, String>): Single<MessageModel>

    @GET("v1/user.info")
    fun fetchUserInfo(): Single<UserModel>

    /**
     * Pages with offset and limit; channel_id is sent as a string. fetchUpdateBookList takes the
     * same four parameters on a different path.
     */
    @GET("v1/index.guessyoulike")
    fun fetchGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    /**
     * Sends three form fields; type is passed through as a string without checks here.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    /**
     * The two ids fill the {book_id} and {chapter_id} path segments, and the two integer flags go
     * into the query string.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun fetchChapterDetail(
        @Path("book_id") bookId: Int
        , @Path("chapter_id") chapterId: Int
        , @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int
    ): Single<ChapterDetailNewModel>

    /**
     * A null spreadShield is left out of the query; true or false is sent as the text of the
     * Boolean. The same rule applies in fetchOrderedChapters.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun fetchSimpleChapterCatalog(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    /**
     * 获取书籍信息
     *
     * @param bookId 书籍 id，必填
     */
    @GET("v1/book.show")
    fun fetchBookInfo(@Query("book_id") bookId: Int): Single<BookModel>

    /**
     * Asks for several books in one request. The ids travel inside the BookBatchModel body, and
     * the reply is a plain list of BookModel.
     */
    @POST("v1/book.batch")
    fun fetchBooksBatch(@Body books: BookBatchModel): Single<List<BookModel>>

    /**
     * Offset and limit paging. For example, offset 20 with limit 20 asks for the second page of
     * twenty records.
     */
    @GET("v1/user.charge")
    fun fetchPurchaseRecords(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    /**
     * Posts the value of during as a single form field and reads the reply as ReadingReportModel.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReading(@Field("during") during: Int): Single<ReadingReportModel>

    /**
     * Looks up the current user's score for one book by its id in the query string.
     */
    @GET("v1/book.user_score")
    fun fetchUserScore(@Query("book_id") bookId: Int): Single<ScoreModel>

    /**
     * The bookId argument goes out as the score_target field, so the server receives no book_id
     * key from this call.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") bookId: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    /**
     * Form POST carrying the book id and the section.
     */
    @FormUrlEncoded
    @POST("v1/bookshelf.gradeDislike")
    fun dislikeBookGrade(
        @Field("book_id") bookId: Int,
        @Field("section") section: Int
    ): Single<MessageModel>

    /**
     * The reply is a map from string keys to lists of graded books. The keys come as sent by the
     * server.
     */
    @GET("v1/bookshelf.gradeBook")
    fun fetchGradedBooks(
        @Query("section") section: Int
    ): Single<Map<String, List<ShelfGradeBookModel>>>

    /**
     * When limit is null it is omitted from the query, so the server applies its own default.
     */
    @GET("v1/book.hot_list")
    fun fetchHotBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?
    ): Single<RecommendModel>

    /**
     * The blocked user's id is sent as a string form field.
     */
    @FormUrlEncoded
    @POST("v1/user.block")
    fun blockUser(
        @Field("block_user_id") blockUserId: String
    ): Single<MessageModel>

    /**
     * Replies with ComplaintChapterModel, the same type submitChapterComplaint returns.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun submitCommentComplaint(
        @Field("comment_id") commentId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>


    /**
     * Takes no arguments and returns a list of MotionMenuModel.
     */
    @GET("v1/user.userCenterMotionMenu")
    fun fetchMotionMenu(): Single<List<MotionMenuModel>>

    /**
     * Multipart POST. feed_content is the caller's raw RequestBody, while parent_id, feed_class
     * and system are named parts converted by the registered converter. Each userImage part is
     * added as built, with its own headers, so an empty list sends no image.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun submitFeedback(
        @Part("feed_content") feedContent: RequestBody,
        @Part("parent_id") parentId: Int,
        @Part("feed_class") feedClass: Int,
        @Part("system") system: String,
        @Part userImage: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * The reply is a list of FeedDetailModel for one feed_id.
     */
    @GET("v1/feedback.detail")
    fun fetchFeedDetail(@Query("feed_id") feedId: Int): Single<List<FeedDetailModel>>


    @GET("v1/wz/points_tj/list")
    fun fetchPointWallList(): Single<PointWallListModel>

    /**
     * Book id plus a limit; both are required integers.
     */
    @GET("v1/book.similar_hot_unread")
    fun fetchSimilarHotUnread(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<RecentCollectModel>

    /**
     * Root-relative path, like the other reward endpoints on /v1/reward.
     */
    @GET("/v1/reward.reward_rank")
    fun fetchRewardTopThree(
        @Query("book_id") bookId: Int
    ): Single<RewardTopThreeModel>

    /**
     * A null batch or beginChapterId is dropped from the form, so the call can be made with only
     * the book id and the chapter count.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchChapterRange(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNum: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") beginChapterId: Int?
    ): Single<Any>

    /**
     * The chapters to batch travel in the ChapterBatchModel body. This differs from
     * batchChapterRange's form fields.
     */
    @POST("v1/chapter.batch2")
    fun batchChapters(@Body chapters: ChapterBatchModel): Single<Any>

    /**
     * The switch endpoint's reply is read as ReaderWelfareCenterModel.
     */
    @GET("v1/version.system_switch")
    fun fetchSystemSwitch(): Single<ReaderWelfareCenterModel>

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    /**
     * A GET that carries the push id in the query string. The reply is untyped.
     */
    @GET("v1/firebase.upload_id")
    fun uploadPushId(@Query("push_id") pushId: String): Single<Any>

    @GET("v1/index.channelList")
    fun fetchDiscoverChannels(@Query("section") section: Int): Single<DiscoverChannelListModel>

    /**
     * Takes the same parameters and returns the same type as fetchExclusiveRecommend; only the
     * path differs.
     */
    @GET("v1/channel.index")
    fun fetchChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * The store sections of one discover channel tab (ExclusiveFragment), which
     * ExclusiveRecommendSaver caches and hands on.
     */
    @GET("v1/channel.exclusive")
    fun fetchExclusiveRecommend(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Offset and limit paging inside one message type. is_html is sent as an integer.
     */
    @GET("v1/messagecenter.listByType")
    fun fetchMessagesByType(
        @Query("type") type: Int,
        @Query("offset") offset: Int, @Query("limit") limit: Int,
        @Query("is_html") isHtml: Int
    ): Single<MessageDataModel>

    /**
     * The messages to delete travel in the BatchMessageModel body.
     */
    @POST("v1/messagecenter.batchDelete")
    fun deleteMessages(@Body messages: BatchMessageModel): Single<MessageModel>


    /**
     * Posts the caller's RequestBody unchanged, so its content type is whatever the caller built.
     * syncBookShelfResult hits the same path but returns the raw ResponseBody.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelf(@Body bookshelf: RequestBody): Single<Any>

    /**
     * Uploads reading history through the HistoryCloudSave body. deleteReadLog is its counterpart
     * on readlog.delete.
     */
    @POST("v1/readlog.batchsave")
    fun saveReadLog(@Body history: HistoryCloudSave): Single<MessageModel>

    /**
     * Removes the user's remote bookmarks of one chapter (BookDataRepository.deleteBookMark).
     */
    @FormUrlEncoded
    @POST("v1/bookmark.delete")
    fun deleteBookMark(@Field("book_id") bookId: Int, @Field("chapter_id") chapterId: Int): Single<MessageModel>

    /**
     * Reads the stored reading position of one book.
     */
    @GET("v1/readlog.get")
    fun fetchReadLog(@Query("book_id") bookId: Int): Single<ReadLogModel>

    /**
     * All four ids are non-null strings, so each is always present in the query.
     */
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * 我的反馈列表
     */
    @GET("v1/feedback.my_feedback_list")
    fun fetchMyFeedbackList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<UserFeedModel>>


    /**
     * Root-relative path. next_id carries the paging cursor alongside id and limit.
     */
    @GET("/v1/recommend.discoun_book")
    fun fetchDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    /**
     * Two integer query parameters, section and ads.
     */
    @GET("v1/sign.continued2")
    fun fetchContinuedSignDialog(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>


    @GET("/v1/system.warn")
    fun fetchSystemWarn(): Single<ActOperationModel>


    /**
     * Unlike most paging calls here, the next_id cursor is a string.
     */
    @GET("v1/charge.task_list")
    fun fetchChargeTasks(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>

    @GET("v1/welfare.daily_new")
    fun fetchDailyWelfare(): Single<BenefitsModel>

    /**
     * Form POST of a single task id.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(@Field("id") id: Int): Single<MessageModel>


    @GET("v1/popup.list")
    fun fetchPopupActivities(): Single<PopupActListModel>

    @GET("v1/bookshelf.bookShelfNewestRecommend")
    fun fetchShelfNewestRecommend(@Query("section") section: Int): Single<RecentCollectModel>

    /**
     * The same parameter set as fetchGuessYouLike, on the update-list path.
     */
    @GET("v1/index.updateBookList")
    fun fetchUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<UpdateBookListModel>

    /**
     * Takes a HistoryCloudDelete body, the counterpart of saveReadLog's HistoryCloudSave.
     */
    @POST("v1/readlog.delete")
    fun deleteReadLog(@Body history: HistoryCloudDelete): Single<MessageModel>

    @GET("v1/sign.continued_list")
    fun fetchSignList(): Single<WelfareSignModel>


    /**
     * The three charge lookups take free-form query maps, so each caller decides which keys are
     * sent.
     */
    @GET("v1/charge.info_by_product_id")
    fun fetchProductInfo(@QueryMap params: Map<String, String>): Single<PurchaseProductModel>

    @GET("v1/charge.list")
    fun fetchPurchaseList(@QueryMap params: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/charge.channel_pay_list")
    fun fetchPayChannelList(@QueryMap params: Map<String, String>): Single<PaymentChannelsPayListModel>

    /**
     * Root-relative path. The query parameters follow the declared order: book_id, is_html, limit,
     * then offset.
     */
    @GET("/v1/reward.history")
    fun fetchRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    /**
     * A form POST rather than a GET. A null beginChapterId is omitted, as in batchChapterRange.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun fetchDownloadBatchList(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") beginChapterId: Int?
    ): Single<ChapterDownloadListModel>

    /**
     * Sends the book id and prize id as form fields. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>


    @GET("v1/myvip.detail")
    fun fetchVipDetail(): Single<UserVipOwnerModel>

    /**
     * Offset and limit paging over PremiumModel records.
     */
    @GET("v1/user.premium")
    fun fetchPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/user.getUserPrizeListByPack")
    fun fetchGiftPackItems(): Single<List<GiftPackItemModel>>

    /** The coin reward tiers of a book's reward page (RewardListMapper). */
    @GET("v1/reward.prize_list")
    fun fetchRewardList(@Query("book_id") bookId: Int): Single<List<com.elritix.data.network.model.RewardItemModel>>

    /**
     * A GET with no parameters, read as VipDailyRewardsModel.
     */
    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyPremium(): Single<VipDailyRewardsModel>

    /**
     * A single multipart part. Its name, file name and content type come from how the caller built
     * the MultipartBody.Part.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): Single<UploadAvatarModel>

    @GET("v1/book.free_info")
    fun fetchBookFreeInfo(
        @Query("book_id") bookId: Int
    ): Single<BookFreeInfoModel>

    /**
     * list_type is a string and is_get_remain_days an integer; both are always sent.
     */
    @GET("v1/fuel.month_card")
    fun fetchMonthCard(
        @Query("list_type") listType: String,
        @Query("is_get_remain_days") isGetRemainDays: Int
    ): Single<MonthCardProductModel>


    @GET("v1/index.quickentry")
    fun fetchQuickEntry(): Single<ActQuickMapModel>

    /**
     * Filters popups by the integer pop_position.
     */
    @GET("v1/popup.adsense")
    fun fetchAdsensePopups(
        @Query("pop_position") popPosition: Int
    ): Single<ActOperationListModel>

    /**
     * Root-relative path. Book id plus a limit on the number of ranking entries.
     */
    @GET("/v1/reward.ranking")
    fun fetchRewardRanking(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<FanRanksListModel>

    /**
     * Root-relative path. The reply is a bare map from string keys to integers, not a model.
     */
    @GET("/v1/comment.whatParagraph")
    fun fetchCommentParagraph(
        @Query("comment_target") commentTarget: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    @GET("v1/notification.usercenter")
    fun fetchUserBadges(): Single<UserBadgeModel>

    /**
     * The id argument is sent under the book_id key.
     */
    @GET("v1/book.extention")
    fun fetchNewBookCheck(
        @Query("book_id") id: Int
    ): Single<CheckNewBookModel>

    /**
     * Form POST of the new nickname. The reply is untyped.
     */
    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNickname(@Field("nickname") nickname: String): Single<Any>

    @GET("v1/complaint.user_shield_list")
    fun fetchShieldList(): Single<ShieldListModel>


    /**
     * A null num is left out of the query.
     */
    @GET("v1/recommend.get")
    fun fetchRecommend(
        @Query("app_page") appPage: String,
        @Query("section") section: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    /**
     * tj_id is passed through as a string, together with section.
     */
    @GET("v1/recommend.get_more")
    fun fetchMoreRecommend(
        @Query("tj_id") tjId: String,
        @Query("section") section: Int
    ): Single<StoreRecommendModel>

    /**
     * new_user is sent as an integer. The reply is a list of store sections.
     */
    @GET("v1/recommend.index2")
    fun fetchStoreRecommends(
        @Query("section") section: Int,
        @Query("new_user") newUser: Int
    ): Single<List<StoreRecommendModel>>

    @GET("v1/recommend.tag_group_list")
    fun fetchGenreList(
        @Query("section") section: Int
    ): Single<NewGenreListModel>

    /**
     * One page of books: by [keyword] (title or author), by [tag] (a tag's name or, from the
     * filter panel, [category], a tag's id), by genre ([groupId]) and by [status], in the [sort]
     * order. [offset] is 0 for the first page, then the page's last_id; last_id is -1 after the
     * last page. Null parameters are left out.
     */
    @GET("v1/search.book")
    fun searchBook(
        @Query("keyword") keyword: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("section") section: String?,
        @Query("group_id") groupId: String?,
        @Query("tag") tag: String?,
        @Query("sort") sort: String?,
        @Query("category") category: Int?,
        @Query("status") status: Int?
    ): Single<PaginationModel<SearchBookModel>>

    /** The filter panel's options for a genre ([groupId]) or a keyword; null ones are left out. */
    @GET("v1/search.filter")
    fun fetchSearchFilter(
        @Query("group_id") groupId: String?,
        @Query("keyword") keyword: String?
    ): Single<SearchFilterModel>

    @GET("v1/search.hot_words")
    fun fetchSearchHotWords(
        @Query("section") section: Int
    ): Single<SearchHotModel>

    @GET("v1/search.hot_books")
    fun fetchSearchHotBooks(
        @Query("section") section: Int
    ): Single<SearchHotBookModel>


    /**
     * fetchRankingTabs supplies the tab list; fetchRankingBooks below takes the rank ids and
     * paging for one tab.
     */
    @GET("v1/bookRank.list")
    fun fetchRankingTabs(
        @Query("section") section: Int
    ): Single<RankingTabListModel>

    /**
     * A null rankTypeId is omitted. Paging here uses page and limit, not offset.
     */
    @GET("v1/bookRank.book_list")
    fun fetchRankingBooks(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    /**
     * limit and chapterLimit are optional and are dropped when null, while offset is always sent.
     */
    @GET("v1/recommend.get_with_content")
    fun fetchRecommendWithContent(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * 获取阅读记录
     *
     * @param before 分页偏移（next_offset）
     * @param count 数量
     * @param section 版本，已编码
     */
    @GET("v1/readlog.pull")
    fun pullReadLog(
        @Query("next_offset") before: String,
        @Query("limit") count: Int,
        @Query("section", encoded = true) section: String
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * section is inserted without URL encoding, so the caller must pass it already encoded, as
     * with pullReadLog. The raw ResponseBody must be read and closed by the caller.
     */
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) section: String
    ): Single<ResponseBody>

    @GET("v1/book.end_relation")
    fun fetchEndRelation(@Query("book_id") bookId: Int): Single<BookEndRelationModel>

    /**
     * No parameters; the reply is read as RetainPaymentModel.
     */
    @GET("v1/charge.toStayPopup")
    fun fetchStayPopup(): Single<RetainPaymentModel>


    /* 监测app更新*/
    @GET("v1/version.update_tips")
    fun fetchUpdateTips(): Single<AppVersionNewModel>

    /**
     * A null card_type is omitted. The reply is converted straight to a Boolean.
     */
    @GET("v1/fuel.receive")
    fun receiveFuelCard(
        @Query("card_type") type: Int?
    ): Single<Boolean>

    /**
     * The reply uses the shared PaginationModel wrapper around ReserveChapterModel items.
     */
    @GET("v1/book/userFreeChapters")
    fun fetchUserFreeChapters(@Query("book_id") bookId: Int): Single<PaginationModel<ReserveChapterModel>>

    /**
     * The reply is a list of TortBookInfoModel for one book.
     */
    @GET("v1/report.tortBookUrl")
    fun fetchTortBookInfo(
        @Query("book_id") bookId: Int
    ): Single<List<TortBookInfoModel>>


    /**
     * content is the caller's raw RequestBody and pageUrl a converted named part. A null image
     * part is skipped, so a report can be sent without an attachment.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") content: RequestBody,
        @Part("page_url") pageUrl: String,
        @Part image: MultipartBody.Part?
    ): Single<MessageModel>


    /**
     * Share type and target id are both required integers.
     */
    @GET("v1/share.info")
    fun fetchShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    /**
     * The map becomes the converted request body. submitHuaweiPayment has the same shape and the
     * same RechargeSuccessModel reply.
     */
    @POST("v1/charge.google")
    fun submitGooglePayment(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.huawei")
    fun submitHuaweiPayment(@Body params: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * Root-relative path, with id and section in the query.
     */
    @GET("/v1/item_recommend.index")
    fun fetchItemRecommend(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    /**
     * Returns a Completable rather than a Single of a model, so no response model is declared for this call.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(
        @Body params: Map<String, String>
    ): Completable

    /**
     * Seven fields are always sent. opc_id and to_stay_recharge_id are omitted when null, so
     * ordinary orders can leave them out.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createPayOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") toStayRechargeId: Int?
    ): Single<PaymentOrderModel>

    /**
     * Root-relative path. The form field name contains hyphens and is used exactly as written.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDeviceNumber(
        @Field("new-device-uuid") newDeviceUuid: String
    ): Single<BindDeviceModel>

    /**
     * Posts to the same path as setEmailWithSendType but without a send_type field.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * The same endpoint as setEmail, with send_type added as a third form field.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailWithSendType(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * Three form fields, replying with the ComplaintChapterModel type also used by
     * submitCommentComplaint.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun submitChapterComplaint(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") complaintType: Int
    ): Single<ComplaintChapterModel>


    /**
     * Form POST of the address and send_type. checkEmailCode takes the same two fields plus the
     * code.
     */
    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>


    /**
     * The reply is wrapped in BaseDataModel rather than returned bare.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun fetchLastPageBookInfo(
        @Query("book_id") bookId: Int
    ): Single<BaseDataModel<LastPageBookInfoModel>>

    /**
     * A GET that takes an event id and a prize id and replies with a MessageModel.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun fetchGetEventPremiumPrize(
        @Query("event_id") eventId: Int,
        @Query("prize_id") prizeId: Int
    ): Single<MessageModel>

    /**
     * The claim details travel in the WelfareReceiveModel body.
     */
    @POST("v1/welfare.receive")
    fun receiveWelfare(@Body welfare: WelfareReceiveModel): Single<MessageModel>


    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun fetchBookLastPageGetPremiumActivity(
        @Query("book_id") bookId: Int
    ): Single<DedicatedCouponInfoModel>

    /**
     * 保存书籍的位置，以及内部文件夹顺序
     *
     * @param tid      书id
     * @param status   书状态
     * @param top      是否置顶
     * @param order    书顺序
     * @param orderFile 文件顺序
     * @param parentTid 父id（所在文件夹）
     */
    @GET("v1/bookshelf.save")
    fun fetchBookShelfSave(
        @Query("tid") tid: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") orderFile: Float,
        @Query("parent_tid") parentTid: String?
    ): Single<MessageModel>

    /**
     * Same path as syncBookshelf. Returning the raw ResponseBody leaves reading, parsing and
     * closing it to the caller.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookShelfResult(@Body bookshelf: RequestBody): Single<ResponseBody>

    /**
     * Three form fields; the order of parameters here differs from setEmailPassword, but form
     * fields are matched by name.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * fetchCostBooks, fetchCostDetails and fetchBatchDetails return plain lists; the first two
     * page with offset and limit, the last with offset only.
     */
    @GET("v1/user.cost_list")
    fun fetchCostBooks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    @GET("v1/user.cost_detail")
    fun fetchCostDetails(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    /**
     * Narrows results by book_id and parent_id and pages with offset, with no limit parameter.
     */
    @GET("v1/user.batch_detail")
    fun fetchBatchDetails(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    @GET("v1/channel.list")
    fun fetchPaymentChannels(): Single<PaymentChannelsModel>

    /**
     * Takes the same optional spreadShield as fetchSimpleChapterCatalog and omits it when null.
     */
    @GET("v1/chapter.ordered")
    fun fetchOrderedChapters(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * A GET that carries the author id and the status integer in the query string.
     */
    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") userId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/ads.config")
    fun fetchAdsConfig(): Single<AdsConfigModel>


    /**
     * fetchUserBalance and fetchUserSurplus both take no arguments but read into different models.
     */
    @GET("v1/month_ticket.user_balance")
    fun fetchUserBalance(): Single<MonTicketModel>

    @GET("v1/user.surplus")
    fun fetchUserSurplus(): Single<BalanceModel>

    /**
     * The other books of the author of [bookId], a page at a time (pages count from 1).
     */
    @GET("v1/book.same_author")
    fun fetchSameAuthorBooks(
        @Query("book_id") bookId: Int,
        @Query("page") page: Int
    ): Single<com.elritix.data.network.model.SameAuthorBooksModel>
}
