/*
 * Value record holding a title, an icon and a subscript string.
 */
package app.reader.model

data class FirstBuy(
    val title: String,
    val icon: String,
    val subscript: String
)
