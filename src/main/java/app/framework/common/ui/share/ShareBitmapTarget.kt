/*
 * Takes the bitmap that Glide loads for the share sheet and passes it to the Facebook share dialog
 * as a single photo. Either result of the load first hides the fragment's loading dialog.
 */
package app.framework.common.ui.share

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog

class ShareBitmapTarget(
    private val fragment: ShareDialogFragment,
) : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    /**
     * When the load fails, only the spinner is hidden, so the share sheet stays open and the other
     * options remain usable.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        fragment.loading.dismiss()
    }

    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?
    ) {
        fragment.loading.dismiss()
        fragment.dismiss()
        // The loaded bitmap is the only photo in the shared content. AUTOMATIC mode leaves the
        // choice between the native app and the web dialog to the SDK.
        val photo = SharePhoto.Builder().setBitmap(resource).build()
        val content = SharePhotoContent.Builder().addPhoto(photo).build()
        val shareDialog = ShareDialog(fragment)
        shareDialog.show(
            content, ShareDialog.Mode.AUTOMATIC
        )
    }
}
