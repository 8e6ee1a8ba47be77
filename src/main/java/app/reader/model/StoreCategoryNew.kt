package app.reader.model

/**
 * groupId is an Int, unlike the String id in StoreCategory.
 */
data class StoreCategoryNew(
    val groupId: Int,//Category id
    val name: String,//Category名称
    val cover: String,//CategoryCover
    val appLink: String//AppLink
)
