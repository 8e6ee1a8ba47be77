/*
 * Holds the tracking fields for one home-page book item; recommendPos and sectionPosition only
 * return recommendId and recommendIndex.
 */
package app.framework.common.ui.home

// 首页书籍条目的埋点数据
data class ItemSensorData(
    val bookId: String,
    val indexInGroup: Int,
    val indexInPage: Int,
    val recommendIndex: Int? = null,
    val recommendId: String? = null,
    val rankingType: String? = null,
    val rankId: String? = null,
    val rankingScope: String? = null,
) {
    val recommendPos get() = recommendId
    val sectionPosition get() = recommendIndex
}
