package app.framework.common.ui.reader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

class CoverBitmapTarget(val fragment: ReaderFragment, width: Int, height: Int) :
    l3.c_2<Bitmap>(width, height) {
    override fun f(bitmap: Bitmap, transition: m3.f_2<in Bitmap>?) {
        // Passes the bitmap to the page view as its cover; the transition argument is ignored.
        fragment.binding.readerPageView.setCoverBitmap(bitmap)
    }

    override fun h(placeholder: Drawable?) = Unit
}
