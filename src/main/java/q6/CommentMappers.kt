package q6

import com.elritix.data.comment.network.model.CommentModel
import entity.Comment

/**
 * A comment as the list shows it. The backend sends no top, author or VIP marks and no replies
 * here, so those stay unset.
 */
fun CommentModel.toComment(): Comment {
    val voted = isVoted
    return Comment(
        id = id,
        userId = userId,
        userName = userName,
        avatar = avatar,
        content = content,
        createTime = createTime,
        likeCount = voteCount,
        likeState = if (isVoted) 1 else 0,
        top = 0,
        isAuthor = false,
        vipStatus = 0,
        vipType = 0,
        replies = null
    ).apply { isVoted = voted }
}
