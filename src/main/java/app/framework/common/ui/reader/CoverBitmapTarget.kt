/*
 * Receives a bitmap that Glide decoded at the given width and height and hands it to the
 * fragment's reader page view as the cover. Clearing the load does nothing, so the page view keeps
 * the last cover it got.
 */
package app.framework.common.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class CoverBitmapTarget(val fragment: ReaderFragment, width: Int, height: Int) :
    CustomTarget<Bitmap>(width, height) {
    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
        fragment.mBinding.readerPageView.setCoverBitmap(bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) = Unit
}
