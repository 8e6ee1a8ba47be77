/*
 * One menu entry: its deep link, icon, title and show settings.
 */
package app.reader.model

data class MotionMenu(
    val deepLink: String,
    val icon: String,
    val id: Int,
    val title: String,
    val position: String,
    val showType: Int,
    val showValue: String,
    val showColor: String
)
