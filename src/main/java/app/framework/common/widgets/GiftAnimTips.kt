package app.framework.common.widgets

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** How long the gift stays up before it fades out. */
private const val GIFT_TIPS_SHOW_MILLIS = 1500L

/**
 * Shows the gift that was just sent: this frame appears over the screen with [image] showing the
 * drawable [imageRes], which grows in and fades out again. [fragment] owns the screen.
 */
fun FrameLayout.showGiftAnimTips(image: ImageView, @DrawableRes imageRes: Int, fragment: Fragment) {
    if (!fragment.isAdded) return
    image.setImageResource(imageRes)
    playGiftAnim(image)
}

/** As [showGiftAnimTips], with the gift's image loaded from [url]. */
fun FrameLayout.showGiftAnimTipsByUrl(image: ImageView, url: String, fragment: Fragment) {
    if (!fragment.isAdded) return
    Glide.with(fragment).load(url).into(image)
    playGiftAnim(image)
}

private fun FrameLayout.playGiftAnim(image: ImageView) {
    animate().cancel()
    image.animate().cancel()
    visibility = View.VISIBLE
    alpha = 1f
    image.scaleX = 0.3f
    image.scaleY = 0.3f
    image.animate().scaleX(1f).scaleY(1f).setDuration(300L).withEndAction {
        animate().alpha(0f).setStartDelay(GIFT_TIPS_SHOW_MILLIS).setDuration(300L).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }.start()
    }.start()
}
