package model

/** One entry of the user's reward log. */
data class RewardDetail(
    val id: Int,
    val bookName: String,
    val coin: Int,
    val type: Int,
    val chapterId: Int,
    val createTime: Long,
    val desc: String
)
