/*
 * Binds a card item that shows an image, a title, a time and two status labels. bind checks six
 * children in order and sets id just before each lookup, so id always names the view being sought.
 * When all six are found it returns a binding of the card root with five of them kept. The first
 * missing child ends the chain, and its resource name goes into a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;
import com.moonovel.app.R;

public final class ActivityCenterItemBinding implements ViewBinding {
    public final CircularRevealCardView root;
    public final TextView expiredLabel;
    public final ImageView image;
    public final TextView ongoingLabel;
    public final TextView time;
    public final TextView title;

    public ActivityCenterItemBinding(CircularRevealCardView root, TextView expiredLabel, ImageView image, TextView ongoingLabel, TextView time, TextView title) {
        this.root = root;
        this.expiredLabel = expiredLabel;
        this.image = image;
        this.ongoingLabel = ongoingLabel;
        this.time = time;
        this.title = title;
    }

    public static ActivityCenterItemBinding bind(View view) {
        int id = R.id.item_actcenter_cl;
        // The constraint layout under item_actcenter_cl must exist, but it is not stored, so the
        // binding holds no reference to it.
        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.item_actcenter_cl)) != null) {
            id = R.id.item_actcenter_expired;
            TextView expiredLabel = (TextView) ViewBindings.findChildViewById(view, R.id.item_actcenter_expired);
            if (expiredLabel != null) {
                id = R.id.item_actcenter_image;
                ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.item_actcenter_image);
                if (image != null) {
                    id = R.id.item_actcenter_ongoing;
                    TextView ongoingLabel = (TextView) ViewBindings.findChildViewById(view, R.id.item_actcenter_ongoing);
                    if (ongoingLabel != null) {
                        id = R.id.item_actcenter_time;
                        TextView time = (TextView) ViewBindings.findChildViewById(view, R.id.item_actcenter_time);
                        if (time != null) {
                            id = R.id.item_actcenter_title;
                            TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.item_actcenter_title);
                            if (title != null) {
                                // The root must be a CircularRevealCardView, or this cast throws
                                // ClassCastException even when every child was found.
                                return new ActivityCenterItemBinding((CircularRevealCardView) view, expiredLabel, image, ongoingLabel, time, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and id holds that lookup's ID; for example, id
        // is item_actcenter_time when the time label is missing, because it was set just before
        // that search.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // ViewBinding
    public final View getRoot() {
        return root;
    }
}
