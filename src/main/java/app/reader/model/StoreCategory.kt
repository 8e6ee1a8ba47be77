/*
 * Category with name, cover and Int type; its id is a String, unlike StoreCategoryNew's Int
 * groupId.
 */
package app.reader.model

data class StoreCategory(
    val name: String,//Category名称
    val id: String,
    val cover: String,//CategoryCover
    val type: Int
)
