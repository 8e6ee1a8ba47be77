/*
 * A FrameLayout that inflates ItemLibraryRecentCollectBinding into itself and shows a BookItem's
 * name, last chapter title, short intro and cover. Callers assign book, recommend and the
 * listeners, then call bind(). Reading book or recommend before they are assigned throws, because
 * both are lateinit.
 */
package app.framework.common.ui.library.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.framework.common.ui.home.ItemSensorData

import app.ui.binding.ItemLibraryRecentCollectBinding

import app.reader.model.BookItem
import app.reader.model.RecentCollect

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.moonovel.app.R

class LibraryRecentCollectItem @JvmOverloads constructor(context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = DEFAULT_STYLE
) : FrameLayout(context, attrs, defStyle) {

  /**
   * Inflation happens on first access, which is inside bind(), and attaches the inflated views to
   * this layout.
   */
  private val binding by lazy { ItemLibraryRecentCollectBinding.inflate(LayoutInflater.from
  (context), this, true) }



  companion object {

    const val DEFAULT_STYLE = 0

  }

  lateinit var book: BookItem

  lateinit var recommend: RecentCollect


  var listener : ((BookItem, RecentCollect) -> Unit)? = null

  var visibleChangeListener : ((Boolean, ItemSensorData) -> Unit)? = null

  var fullVisibleChangeListener : ((Boolean, String, String) -> Unit)? = null

  lateinit var sensorData: ItemSensorData


  fun bind(){
    binding.nameText.text = book.name
    binding.tvBookWatchNum.text = book.lastChapterTitle
    // The chapter line is hidden when it is blank or exactly "0", so a title of "0" shows nothing.
    binding.tvBookWatchNum.isVisible = book.lastChapterTitle.isNotBlank() && book.lastChapterTitle != "0"
    binding.tvBookCategory.text = book.shortIntro
    binding.tvBookCategory.isVisible = book.shortIntro.isNotBlank()
    // Glide shows place_holder_cover while loading and default_cover on error, and cross-fades the
    // loaded image in.
    Glide.with(binding.coverImage)
            .load(book.cover?.url ?: "")
            .apply(RequestOptions
                    .placeholderOf(R.drawable.place_holder_cover)
                    .error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.coverImage)


    // The lambda reads book and recommend at click time, so it passes the values current then.
    // With no listener set, a click does nothing.
    setOnClickListener { listener?.invoke(book,recommend) }
  }

}
