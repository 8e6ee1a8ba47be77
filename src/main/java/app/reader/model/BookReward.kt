/*
 * Value record for one reward entry; equality and copy cover all nine fields.
 */
package app.reader.model

data class BookReward(
        val userId: Int,
        val num: Int,
        val costTime: Long,
        val avatarUrl: String,
        val prizeDesc: String,
        val name: String,
        val ranking: Int,
        val userVipLevel: Int,
        val userVipType: Int
)
