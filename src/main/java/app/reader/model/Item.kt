/*
 * Holds a section id and a tag's title, type and value.
 */
package app.reader.model

/**
 * isSelect is an Int rather than a Boolean; no field has a default.
 */
data class Item(
    val isSelect: Int,
    val sectionId: Int,
    val tagTitle: String,
    val tagType: Int,
    val tagValue: String
)
