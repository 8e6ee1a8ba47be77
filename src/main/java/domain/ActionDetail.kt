package domain

import app.reader.model.Book

/**
 * The content of a user-action dialog (a popup of the activity center): its texts, image, link,
 * books, click areas, the fields its analytics events carry, and when and how it shows (times in
 * seconds; displayStrategy 1 shows once, 2 again after interval).
 */
data class ActionDetail(
    val id: Int,
    val actionId: Int,
    val type: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val buttonText: String,
    val url: String,
    val books: List<Book>,
    val clickAreaX: FloatArray,
    val clickAreaY: FloatArray,
    val category: String,
    val pageName: String,
    val pageSource: String,
    val analyticsPage: String,
    val analyticsExtra: String,
    val analyticsSource: String,
    val startTime: Long,
    val endTime: Long,
    val displayStrategy: Int,
    val interval: Long,
    val displayType: Int
)
