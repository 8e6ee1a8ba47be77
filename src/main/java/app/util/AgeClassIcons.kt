package app.util

import com.moonovel.app.R

/** The age-rating icon of a book's ageClass: "17+", "13+" and "10+" have their own, any other value is 18+. */
object AgeClassIcons {

    @JvmStatic
    fun iconOf(ageClass: String): Int = when (ageClass) {
        "17+" -> R.drawable.ic_book_detail_age_warning_seventeen_plus_reader
        "13+" -> R.drawable.ic_book_detail_age_warning_thirteen_plus_reader
        "10+" -> R.drawable.ic_book_detail_age_warning_ten_plus_reader
        else -> R.drawable.ic_book_detail_age_warning_eighteen_plus_reader
    }
}
