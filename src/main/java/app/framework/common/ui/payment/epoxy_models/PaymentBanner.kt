/*
 * A banner view that inflates its layout on first use, loads the act image into it with Glide, and
 * hands clicks and visibility events to callbacks the caller sets. act is lateinit, so it must be
 * set before bindBanner runs. Either callback may stay null, and its events are then dropped. In
 * dispatchEvent, codes 5 and 6 report visible true and false, codes 1 to 4 only force the layout
 * to inflate, and code 0 and unknown codes leave it alone.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.BannerBinding
import com.bumptech.glide.Glide
import com.moonovel.app.R
import com.elritix.domain.model.ActOperation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class PaymentBanner(context: Context) : FrameLayout(context, null, 0) {

    companion object {

        const val DEFAULT_STATE = 0
    }

    lateinit var act: ActOperation

    var listener: (() -> Unit)? = null

    var visibleChangeListener: ((Boolean) -> Unit)? = null

    /**
     * The first read of binding inflates the layout and adds it as a child, so any member that
     * touches binding triggers that inflation.
     */
    private val binding: BannerBinding by lazy {
        val bindingRoot = LayoutInflater.from(context).inflate(R.layout.item_google_play_header_new, this, false)
        addView(bindingRoot)
        BannerBinding.bind(bindingRoot)
    }

    fun dispatchEvent(code: Int) {
        // The toString() calls are evaluated only for their side effects.
        when (code) {
            0 -> {
                rootView.toString()
            }
            1,
            2,
            3,
            4 -> {
                binding.root.toString()
            }
            5 -> {
                binding.root.toString()
                visibleChangeListener?.invoke(true)
            }
            6 -> {
                binding.root.toString()
                visibleChangeListener?.invoke(false)
            }
        }
    }

    fun bindBanner() {
        // When loading fails it shows the placeholder drawable, and a successful load cross-fades
        // in.
        Glide.with(binding.banner).load(act.image).error(R.drawable.banner_placeholder)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.banner)

        binding.banner.setOnClickListener {
            listener?.invoke()
        }
    }

    fun logState() {
        // Evaluated only for their side effects.
        binding.root.toString()
        System.identityHashCode(this)
    }
}
