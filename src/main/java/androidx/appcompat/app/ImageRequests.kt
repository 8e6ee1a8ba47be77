package androidx.appcompat.app

import android.graphics.drawable.Drawable
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

/** The app's static helper that the minified build placed in this class. */
object ImageRequests {

    /**
     * Loads the image at [url], showing the [placeholder] resource while it loads and the
     * [error] resource when it fails; the caller adds the transition and the target view.
     */
    fun load(
        requests: RequestManager,
        url: String?,
        error: Int,
        placeholder: Int
    ): RequestBuilder<Drawable> = requests.load(url).error(error).placeholder(placeholder)
}
