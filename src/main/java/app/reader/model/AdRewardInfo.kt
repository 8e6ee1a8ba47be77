package app.reader.model

data class AdRewardInfo(
    val id: Int,
    val name: String,
    val reward: Int
)
