/*
 * Whether the user is a VIP, together with a text label.
 */
package app.reader.model

data class VipInfo(
    val isVip: Boolean,
    val label: String
)
