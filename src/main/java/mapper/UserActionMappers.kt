/*
 * Builds the domain action detail from the server model, field by field and unchanged, except the
 * books, which are each converted by toBook, and the click-area lists, which become float arrays.
 */
package mapper

import com.elritix.data.useraction.network.model.ActionDetailModel
import domain.ActionDetail

/**
 * The result holds a new books list and new arrays, not the model's own collections.
 */
fun ActionDetailModel.toActionDetail(): ActionDetail = ActionDetail(
    id = id,
    actionId = actionId,
    type = type,
    title = title,
    subtitle = subtitle,
    imageUrl = imageUrl,
    buttonText = buttonText,
    url = url,
    books = books.map { it.toBook() },
    clickAreaX = clickAreaX.toFloatArray(),
    clickAreaY = clickAreaY.toFloatArray(),
    category = category,
    pageName = pageName,
    pageSource = pageSource,
    analyticsPage = analyticsPage,
    analyticsExtra = analyticsExtra,
    analyticsSource = analyticsSource,
    startTime = startTime,
    endTime = endTime,
    displayStrategy = displayStrategy,
    interval = interval,
    displayType = displayType
)
