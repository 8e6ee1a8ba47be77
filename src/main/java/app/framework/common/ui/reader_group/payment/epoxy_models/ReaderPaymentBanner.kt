/*
 * A FrameLayout banner that shows an ActOperation's image and reports taps and visibility changes
 * through two optional callbacks. The layout is inflated only when binding is first read, so the
 * view stays empty until bindImage, refresh or conditionAction with 1 to 6 runs. act must be
 * assigned before bindImage, before a tap, and before conditionAction receives 5 or 6, since it is
 * lateinit.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.elritix.domain.model.ActOperation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.ui.binding.ReaderPayHeaderNewBinding
import java.util.Objects

class ReaderPaymentBanner(context: Context) : FrameLayout(context, null, 0) {

    companion object {
        const val DEFAULT_TYPE = 0
    }

    // 监听行为
    var listener: ((ActOperation) -> Unit)? = null

    //可见状态监听
    var visibleChangeListener: ((Boolean, ActOperation) -> Unit)? = null

    /** 数据*/
    lateinit var act: ActOperation

    /**
     * Inflated with attachToRoot false and then added by hand; lazy makes this happen once, on
     * first access.
     */
    private val binding by lazy {
        val root = LayoutInflater.from(context).inflate(R.layout.item_reader_pay_header_new, this, false)
        addView(root)
        ReaderPayHeaderNewBinding.bind(root)
    }

    // Only touches the lazily inflated binding; nothing is changed on the view
    fun refresh() {
        Objects.toString(binding.root)
        System.identityHashCode(this)
    }

    // Epoxy visibility states: 5 reports the banner as gone, 6 as fully shown
    fun conditionAction(action: Int) {
        // State 5 calls visibleChangeListener with true and 6 with false; 0 reads rootView without
        // inflating the layout, and any value outside 0 to 6 does nothing.
        when (action) {
            0 -> Objects.toString(rootView)
            1, 2, 3, 4 -> Objects.toString(binding.root)
            5 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(true, act)
            }
            6 -> {
                Objects.toString(binding.root)
                visibleChangeListener?.invoke(false, act)
            }
        }
    }

    fun bindImage() {
        Glide.with(binding.banner)
            .load(act.image)
            .error(R.drawable.banner_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.banner)
        // The lambda reads act when tapped, not when bound, so reassigning act later changes which
        // operation is reported.
        binding.banner.setOnClickListener { listener?.invoke(act) }
    }
}
