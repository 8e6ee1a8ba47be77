/*
 * Custom view for one group tab in the top strip, with its props set by a generated Epoxy model.
 * After all props are set, bind() shows the group title and marks the tab selected when its
 * position matches the selected one. Clicks report the group and its position to the callback.
 */
package app.framework.common.ui.genre.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import app.ui.binding.ItemGenreTopBinding
import app.reader.model.NewGenreGroup

@ModelView(autoLayout = ModelView.Size.WRAP_WIDTH_WRAP_HEIGHT)
internal class GenreTopItem(context: Context) : FrameLayout(context, null, 0) {
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }

    private val binding: ItemGenreTopBinding by lazy {
        ItemGenreTopBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @set:ModelProp
    lateinit var group: NewGenreGroup

    @set:ModelProp
    var realPos: Int = DEFAULT_INDEX

    @set:ModelProp
    var selectPos: Int = DEFAULT_INDEX

    @set:CallbackProp
    var listener: ((NewGenreGroup,Int) -> Unit)? = null

    /**
     * AfterPropsSet runs once all props are applied, so group, realPos and selectPos are current
     * here.
     */
    @AfterPropsSet
    fun bind() {
        binding.text.text = group.title
        // The text view's selected state is on only for the tab whose realPos equals selectPos,
        // for example tab 2 when selectPos is 2.
        binding.text.isSelected = selectPos == realPos

        setOnClickListener { listener?.invoke(group, realPos) }
    }

}
