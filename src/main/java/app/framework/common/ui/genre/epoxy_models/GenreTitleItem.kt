/*
 * Epoxy model for a group's section header, showing its title with a top margin set by the caller.
 */
package app.framework.common.ui.genre.epoxy_models

import android.view.ViewGroup
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.moonovel.app.R
import app.ui.binding.GenreTitleBinding
import app.reader.model.NewGenreGroup

@EpoxyModelClass(layout = R.layout.genre_title)
internal abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<GenreTitleBinding>() {
    @EpoxyAttribute
    lateinit var group: NewGenreGroup

    @EpoxyAttribute
    var topMargin: Int = 0

    override fun GenreTitleBinding.bind() {
        with(root) {
            // This cast assumes the parent gives the root MarginLayoutParams.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = topMargin
            // Setting layoutParams again requests a new layout, so the changed margin takes
            // effect.
            layoutParams = params
        }
        text.text = group.title
    }
}
