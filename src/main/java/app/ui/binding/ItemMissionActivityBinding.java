/*
 * Holds the views of one item with a FrameLayout root: two TextViews, an ImageView, and two views
 * typed only as View. inflate builds the item and passes it to bind. bind resolves five ids in
 * order and throws naming the first one absent. On success it passes the root and all five views
 * to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_mission_activity. Every field is non-null once bind returns.
 */
public final class ItemMissionActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  /**
   * This field and itemActcenterOngoing are typed as View, so callers get only View methods such
   * as visibility, with no text or image calls unless they cast.
   */
  @NonNull
  public final View itemActcenterExpired;

  @NonNull
  public final View itemActcenterOngoing;

  @NonNull
  public final ImageView image;

  public ItemMissionActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView time,
      @NonNull TextView title, @NonNull View itemActcenterExpired,
      @NonNull View itemActcenterOngoing, @NonNull ImageView image) {
    this.rootView = rootView;
    this.time = time;
    this.title = title;
    this.itemActcenterExpired = itemActcenterExpired;
    this.itemActcenterOngoing = itemActcenterOngoing;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters without attaching. When attachToParent is true,
    // addView attaches the root and parent must be non-null.
    View root = inflater.inflate(R.layout.item_mission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActivityBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.time;
      // The lookup result takes the local variable's type, so a view under this id that is not a
      // TextView throws ClassCastException on assignment.
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_actcenter_expired;
      // Declared as plain View, this lookup and the next accept a view of any class with the id.
      // They fail only when the id is absent.
      View itemActcenterExpired = ViewBindings.findChildViewById(rootView, id);
      if (itemActcenterExpired == null) {
        break missingId;
      }

      id = R.id.item_actcenter_ongoing;
      View itemActcenterOngoing = ViewBindings.findChildViewById(rootView, id);
      if (itemActcenterOngoing == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all five children have been found.
      return new ItemMissionActivityBinding((FrameLayout) rootView, time, title,
          itemActcenterExpired, itemActcenterOngoing, image);
    }
    // For example, if time, title and both status views are found but image is not, id is
    // R.id.image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
