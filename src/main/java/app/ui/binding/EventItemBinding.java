/*
 * Binds an inflated event item layout to typed views. bind looks up the cover image and two text
 * views below the root and throws a NullPointerException naming the first id not found; otherwise
 * it builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class EventItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatImageView itemEventCover;

  public final TextView itemEventDesc;

  public final TextView itemEventName;

  /**
   * Same object as rootView: bind fills both from the one root reference.
   */
  public final ConstraintLayout itemEventContainer;

  public EventItemBinding(ConstraintLayout rootView,
      AppCompatImageView itemEventCover, TextView itemEventDesc,
      TextView itemEventName, ConstraintLayout itemEventContainer) {
    this.rootView = rootView;
    this.itemEventCover = itemEventCover;
    this.itemEventDesc = itemEventDesc;
    this.itemEventName = itemEventName;
    this.itemEventContainer = itemEventContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static EventItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_event_cover;
      AppCompatImageView itemEventCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventCover == null) {
        break missingId;
      }

      id = R.id.item_event_desc;
      TextView itemEventDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventDesc == null) {
        break missingId;
      }

      id = R.id.item_event_name;
      TextView itemEventName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemEventName == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a lookup, because findChildViewById searches only
      // the root's children and never matches the root itself. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout itemEventContainer = (ConstraintLayout) rootView;

      return new EventItemBinding((ConstraintLayout) rootView, itemEventCover, itemEventDesc,
          itemEventName, itemEventContainer);
    }
    // Reached only via break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
