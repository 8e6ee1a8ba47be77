package com.elritix.data.useraction.network.model

/** One page's user-action dialogs, keyed by action; popPosition pages load them on demand. */
data class PageActionDetailModel(
    val popPosition: Boolean = false,
    val actionDetail: Map<String, ActionDetailModel> = emptyMap()
)
