/*
 * Custom view for one genre cell, showing its cover image and name and reporting clicks. The
 * genre, size, realPos and listener fields are set from outside, and bind() must come after genre
 * is set, since it reads the lateinit property. The layout is inflated into this FrameLayout the
 * first time binding is used.
 */
package app.framework.common.ui.genre.epoxy_models

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.moonovel.app.R
import app.ui.binding.ItemGenreBinding
import app.reader.model.Genre2

internal class GenreItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        private val colors = listOf(
            "#462F2C".toColorInt(), "#3F6863".toColorInt(),
            "#39566B".toColorInt(), "#592652".toColorInt()
        )

        const val DEFAULT_INDEX: Int = 0
    }

    private val binding: ItemGenreBinding by lazy {
        // Inflating with attachToRoot true puts the layout inside this view, so the binding's root
        // is a child of it.
        ItemGenreBinding.inflate(LayoutInflater.from(context), this, true)
    }
    lateinit var genre: Genre2
    var size = DEFAULT_INDEX
    var realPos: Int = DEFAULT_INDEX
    var listener: ((Genre2) -> Unit)? = null


    @SuppressLint("CheckResult")
    fun bind() {
        // Glide is tied to the cover view, shows default_cover while loading and cross-fades into
        // the loaded image.
        Glide.with(binding.genreCover)
            .load(genre.cover)
            .placeholder(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.genreCover)

        binding.genreName.text = genre.name
        // The listener is read at click time, so a listener assigned after bind() is still used.
        setOnClickListener { listener?.invoke(genre) }
    }

}
