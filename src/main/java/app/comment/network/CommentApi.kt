package app.comment.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    /**
     * 获取评论列表
     * @param commentTarget 评论对象
     * @param limit  一页显示条数
     * @param listType 列表类型
     * @param commentType 评论类型
     * @param whatParagraph 段落
     * @param limitVote 回复条数限制
     * @param offset 分页标记
     * @param chapterId 章节id
     */
    @GET("v1/comment.list")
    fun getCommentList(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("what_paragraph") whatParagraph: Int?,
        @Query("isTotal") isTotal: Int,
        @Query("order") order: Int,
        @Query("limit_vote") limitVote: Int?
    ): Single<PaginationModel<CommentModel>>

    /**
     * 获取评论列表
     * @param commentTarget 评论对象
     * @param listType 列表类型
     * @param commentType 评论类型
     * @param limit  一页显示条数
     * @param offset 分页标记
     */
    @GET("v1/comment.list")
    fun getCommentListPage(
        @Query("comment_target") commentTarget: Int,
        @Query("comment_type") commentType: Int?,
        @Query("list_type") listType: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("order") order: Int?,
        @Query("isTotal") isTotal: Int
    ): Single<PaginationModel<CommentModel>>

    /**
     * 评论
     * @param commentPostModel 评论
     */
    @POST("v1/comment.post")
    fun postComment(@Body commentPostModel: CommentPostModel): Single<PostCommentResultModel>

    /**
     * 删除评论
     * @param commentId 评论ID
     */
    @POST("v1/comment.del")
    @FormUrlEncoded
    fun deleteComment(@Field("comment_id") commentId: Int): Single<MessageModel>


    /**
     * 评论投票
     * @param commentId 评论id
     * @param type 投票类型
     */
    @POST("/v1/comment.vote2")
    @FormUrlEncoded
    fun voteComment(
        @Field("comment_id") commentId: Int,
        @Field("type") type: String
    ): Single<MessageModel>
}
