package model

/**
 * A payment channel with its description and icon.
 */
data class PayListInfo(
    val payChannel: String,
    val payChannelDes: String,
    val payChannelIcon: String
)
