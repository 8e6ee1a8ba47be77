/*
 * Fills one recommended-book card from an EndPageBook: its name, category, rating and read count
 * and, when the book has chapters, a preview of its first chapter. The book id is stored as the
 * tag of the name view.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R

import app.ui.binding.RecommendBookBinding

import java.util.regex.Pattern

import app.reader.model.EndPageBook

@EpoxyModelClass
abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {

  @EpoxyAttribute
  lateinit var book: EndPageBook

  override fun RecommendBookBinding.bind() {
    val binding = this

    binding.bookNameText.setStokeWidth(2f)
    binding.bookNameText.text = book.bookName
    binding.bookNameText.setTag(book.bookId)
    binding.categoryText.text = book.category

    binding.ratingStars.setRating(book.score.toDouble())
    // A score of zero or below shows the no-score text. Any other score is shown doubled, so 4.5
    // becomes "9.0".
    binding.starText.text = when {
      book.score <= 0f -> binding.root.resources.getString(R.string.end_no_score)
      else -> "${book.score + book.score}"
    }

    binding.viewsText.apply {
      if (Pattern.compile("^[0-9]*$").matcher(book.readCount).matches() && book.readCount.toInt() < 100) text = binding.root.resources.getString(R.string.end_views_many)
      else text = book.readCount
    }

    // Views are recycled, so each branch sets visibility, text and language explicitly and clears
    // values left by an earlier book.
    if (book.chapters.isNotEmpty()) {
      binding.chapterLayout.visibility = View.VISIBLE
      val chapterTitle = book.chapters[0].title
      binding.chapterTitleText.text = chapterTitle
      if (book.chapters[0].content.isNotEmpty()) {
        binding.chapterContentText.text = book.chapters[0].content
        // Language codes not listed here get an empty tag, the same value used when the chapter
        // has no content.
        binding.chapterContentText.setLang(when (book.language) {
          1, 2 -> "zh"
          7 -> "en"
          9 -> "es"
          21 -> "ru"
          17 -> "th"
          else -> ""
        })
      } else {
        binding.chapterContentText.text = ""
        binding.chapterContentText.setLang("")
      }
    } else {
      binding.chapterLayout.visibility = View.GONE
    }
  }
}
