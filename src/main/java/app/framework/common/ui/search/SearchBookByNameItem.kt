/*
 * Renders a search result row with each word of the query coloured inside the book title. Clicking
 * the row passes the row's book to onBookClick. The words are joined into one case-insensitive
 * pattern, and each match gets a colour span.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SearchItemBinding
import app.reader.model.Book
import java.util.regex.Pattern

abstract class SearchBookByNameItem : ViewBindingEpoxyModelWithHolder<SearchItemBinding>() {
    lateinit var book: Book
    var onBookClick: ((book: Book) -> Unit?)? = null
    lateinit var bookName: String
    override fun SearchItemBinding.bind() {
        val context = searchItemBookName.context
        val keyword = bookName.trim()

        val content = book.name
        val spannableString = SpannableStringBuilder(content)

        // Highlight every word of the keyword inside the book title
        val keywords = keyword.split("[^0-9a-zA-Z\u4e00-\u9fa5]".toRegex()).filter { it.isNotBlank() }
        val length = keywords.size
        // For " harry  potter " the words are harry and potter, and the pattern is (harry|potter).
        // In the title Harry Potter that colours 0..5 and 6..12.
        val reg = StringBuilder("(")
        keywords.forEachIndexed { index, word ->
            if (word.isNotEmpty() && !word.isBlank()) {
                reg.append(word)
                if (index < length - 1) {
                    reg.append("|")
                }
            }
        }
        reg.append(")")

        val pattern = reg.toString().toPattern(Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(content)
        // With no words the pattern is (), which matches the empty string, so this check skips
        // highlighting entirely.
        while (keywords.isNotEmpty() && matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF4D5F"))
            spannableString.setSpan(colorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        searchItemBookName.text = spannableString
        root.setOnClickListener {
            onBookClick?.invoke(book)
        }
    }
}
