/*
 * Glide listener that copies a loaded cover into the detail page's background image.
 */
package app.framework.common.ui.bookdetail

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Cover Request Listener
 */
class CoverLoadListener(val fragment: BookDetailFragment) : RequestListener<Drawable> {
    /**
     * Returning false lets Glide still deliver the drawable to the request's own target.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean) = false.also {
        fragment.requireBinding().bgImage.setImageDrawable(resource)
    }

    /**
     * Returning false leaves failure handling to Glide; the background keeps its current image.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
}
