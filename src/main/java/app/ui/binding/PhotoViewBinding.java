/*
 * Binds a layout holding a single PhotoView under a ConstraintLayout root, and fails if the
 * photo_view child is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

import uk.co.senab.photoview.PhotoView;

public final class PhotoViewBinding implements ViewBinding {
    public final PhotoView photoView;
    public final ConstraintLayout rootLayout;

    public PhotoViewBinding(ConstraintLayout constraintLayout, PhotoView photoView2) {
        this.rootLayout = constraintLayout;
        this.photoView = photoView2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static PhotoViewBinding bind(View view) {
        // With only one required child, no ID variable is tracked and the exception below names
        // photo_view directly; a root that is not a ConstraintLayout throws ClassCastException
        // instead.
        PhotoView photoView2 = (PhotoView) ViewBindings.findChildViewById(view, R.id.photo_view);
        if (photoView2 != null) {
            return new PhotoViewBinding((ConstraintLayout) view, photoView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.photo_view)));
    }
}
