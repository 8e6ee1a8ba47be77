package app.framework.common.ui.bookdetail

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.d_2

/**
 * Cover Request Listener
 */
class CoverLoadListener(val fragment: BookDetailFragment) : d_2<Drawable> {
    /**
     * Shows the drawable on bgImage, which may be null, and always returns false.
     */
    override fun a(resource: Drawable?) = false.also {
        fragment.requireBinding().bgImage.setImageDrawable(resource)
    }

    override fun b() {}
}
