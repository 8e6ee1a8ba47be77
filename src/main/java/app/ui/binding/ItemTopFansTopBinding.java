/*
 * Holds the views of three numbered slots under a ConstraintLayout root: an ImageView and a
 * TextView for each of slots 1 to 3, and LinearLayouts for slots 2 and 3 only. inflate builds the
 * layout and passes it to bind. bind resolves eight ids in a fixed order and throws naming the
 * first one absent. Otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout item_top_fans_top. Every field is non-null once bind returns.
 */
public final class ItemTopFansTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Avatar, name and reward fields share a slot-number suffix. Slot 1 has no reward layout, so
   * code that loops over the slots must treat it separately.
   */
  @NonNull
  public final ImageView topFansAvatar1;

  @NonNull
  public final ImageView topFansAvatar2;

  @NonNull
  public final ImageView topFansAvatar3;

  @NonNull
  public final TextView topFansName1;

  @NonNull
  public final TextView topFansName2;

  @NonNull
  public final TextView topFansName3;

  @NonNull
  public final LinearLayout topFansReward2;

  @NonNull
  public final LinearLayout topFansReward3;

  public ItemTopFansTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topFansAvatar1, @NonNull ImageView topFansAvatar2,
      @NonNull ImageView topFansAvatar3, @NonNull TextView topFansName1,
      @NonNull TextView topFansName2, @NonNull TextView topFansName3,
      @NonNull LinearLayout topFansReward2, @NonNull LinearLayout topFansReward3) {
    this.rootView = rootView;
    this.topFansAvatar1 = topFansAvatar1;
    this.topFansAvatar2 = topFansAvatar2;
    this.topFansAvatar3 = topFansAvatar3;
    this.topFansName1 = topFansName1;
    this.topFansName2 = topFansName2;
    this.topFansName3 = topFansName3;
    this.topFansReward2 = topFansReward2;
    this.topFansReward3 = topFansReward3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFansTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters while attach is false. The following addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_fans_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFansTopBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.top_fans_avatar1;
      // The lookup result is cast to the local variable's type, so a view of another class under
      // this id throws ClassCastException, not the missing-view error.
      ImageView topFansAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (topFansAvatar1 == null) {
        break missingId;
      }

      id = R.id.top_fans_avatar2;
      ImageView topFansAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (topFansAvatar2 == null) {
        break missingId;
      }

      id = R.id.top_fans_avatar3;
      ImageView topFansAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (topFansAvatar3 == null) {
        break missingId;
      }

      id = R.id.top_fans_name1;
      TextView topFansName1 = ViewBindings.findChildViewById(rootView, id);
      if (topFansName1 == null) {
        break missingId;
      }

      id = R.id.top_fans_name2;
      TextView topFansName2 = ViewBindings.findChildViewById(rootView, id);
      if (topFansName2 == null) {
        break missingId;
      }

      id = R.id.top_fans_name3;
      TextView topFansName3 = ViewBindings.findChildViewById(rootView, id);
      if (topFansName3 == null) {
        break missingId;
      }

      // Reward lookups start only after all six avatar and name views are found. The check order
      // is avatars, then names, then rewards.
      id = R.id.top_fans_reward2;
      LinearLayout topFansReward2 = ViewBindings.findChildViewById(rootView, id);
      if (topFansReward2 == null) {
        break missingId;
      }

      id = R.id.top_fans_reward3;
      LinearLayout topFansReward3 = ViewBindings.findChildViewById(rootView, id);
      if (topFansReward3 == null) {
        break missingId;
      }

      // The ConstraintLayout cast of the root runs only after all eight children are found.
      return new ItemTopFansTopBinding((ConstraintLayout) rootView, topFansAvatar1, topFansAvatar2,
          topFansAvatar3, topFansName1, topFansName2, topFansName3, topFansReward2, topFansReward3);
    }
    // If every id from top_fans_avatar1 to top_fans_name2 is found but top_fans_name3 is not, id
    // is R.id.top_fans_name3. The message names it, and both reward ids stay unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
