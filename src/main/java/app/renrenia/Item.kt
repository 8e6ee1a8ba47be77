/*
 * Holds one tag with its section, type, value, title and selection flag.
 */
package app.renrenia

data class Item(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String
)
