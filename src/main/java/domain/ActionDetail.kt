package domain

import app.reader.model.Book

/**
 * The content of a user-action dialog (a popup of the activity center): its texts, image, link,
 * books, click areas and the fields its analytics events carry.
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
    val analyticsSource: String
)
