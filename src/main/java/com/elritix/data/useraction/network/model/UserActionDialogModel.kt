package com.elritix.data.useraction.network.model

/** All pages' user-action dialogs and the time (seconds) until which they hold. */
data class UserActionDialogModel(
    val showTime: Int = 0,
    val pageActionDetail: Map<String, PageActionDetailModel> = emptyMap()
)
