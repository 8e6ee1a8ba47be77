/*
 * Wraps a FrameLayout root that holds one EpoxyRecyclerView, Epoxy's RecyclerView subclass, found
 * by the id daily_list. inflate creates the layout and calls bind. bind returns a binding when the
 * list is present and throws naming the id when it is not.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

/**
 * Views of layout item_mission_activite_group_layout. Every field is non-null once bind returns.
 */
public final class ItemMissionActiviteGroupLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView dailyList;

  public ItemMissionActiviteGroupLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView dailyList) {
    this.rootView = rootView;
    this.dailyList = dailyList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionActiviteGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attach stays false. Attaching happens through
    // addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_mission_activite_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionActiviteGroupLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.daily_list;
      // The found view is cast to EpoxyRecyclerView by assignment, so a plain RecyclerView under
      // this id throws ClassCastException.
      EpoxyRecyclerView dailyList = ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the list is found.
      return new ItemMissionActiviteGroupLayoutBinding((FrameLayout) rootView, dailyList);
    }
    // With a single lookup, id can only be R.id.daily_list when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
