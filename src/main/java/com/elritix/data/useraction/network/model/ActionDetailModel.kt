package com.elritix.data.useraction.network.model

import com.elritix.data.network.model.BookModel

/** A user-action dialog as the backend sends it; see domain.ActionDetail. */
data class ActionDetailModel(
    val id: Int = 0,
    val actionId: Int = 0,
    val type: String = "",
    val title: String = "",
    val subtitle: String = "",
    val imageUrl: String = "",
    val buttonText: String = "",
    val url: String = "",
    val books: List<BookModel> = emptyList(),
    val clickAreaX: List<Float> = emptyList(),
    val clickAreaY: List<Float> = emptyList(),
    val category: String = "",
    val pageName: String = "",
    val pageSource: String = "",
    val analyticsPage: String = "",
    val analyticsExtra: String = "",
    val analyticsSource: String = "",
    val startTime: Long = 0,
    val endTime: Long = 0,
    val displayStrategy: Int = 0,
    val interval: Long = 0,
    val displayType: Int = 0
)
