/*
 * Holds the views of one item with a FrameLayout root: a TextView, a LimitChronometer from the
 * app's common widgets, and two views typed only as View. inflate creates the item and hands it to
 * bind. bind resolves four ids in a fixed order and throws naming the first one not found.
 * Otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.LimitChronometer;

import com.moonovel.app.R;

/**
 * Views of layout item_mission_ad. Every field is non-null once bind returns.
 */
public final class ItemMissionAdBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView rewardText;

  @NonNull
  public final View missionAdButtonComplete;

  @NonNull
  public final LimitChronometer missionAdTiming;

  @NonNull
  public final View missionAdFinish;

  public ItemMissionAdBinding(@NonNull FrameLayout rootView, @NonNull TextView rewardText,
      @NonNull View missionAdButtonComplete, @NonNull LimitChronometer missionAdTiming,
      @NonNull View missionAdFinish) {
    this.rootView = rootView;
    this.rewardText = rewardText;
    this.missionAdButtonComplete = missionAdButtonComplete;
    this.missionAdTiming = missionAdTiming;
    this.missionAdFinish = missionAdFinish;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMissionAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters while attach is false. The later addView needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_mission_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMissionAdBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.reward_text;
      // The result is cast to the local variable's type, so a non-TextView under reward_text
      // throws ClassCastException instead of the missing-view exception.
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      id = R.id.mission_ad_button_complete;
      // Typed as View, this lookup and the one for mission_ad_finish match a view of any class.
      // They break out only when the id is absent.
      View missionAdButtonComplete = ViewBindings.findChildViewById(rootView, id);
      if (missionAdButtonComplete == null) {
        break missingId;
      }

      id = R.id.mission_ad_timing;
      // The view under mission_ad_timing must be a LimitChronometer or a subclass, or the
      // assignment throws ClassCastException.
      LimitChronometer missionAdTiming = ViewBindings.findChildViewById(rootView, id);
      if (missionAdTiming == null) {
        break missingId;
      }

      id = R.id.mission_ad_finish;
      View missionAdFinish = ViewBindings.findChildViewById(rootView, id);
      if (missionAdFinish == null) {
        break missingId;
      }

      // The FrameLayout cast of the root is done last, after every child lookup has succeeded.
      return new ItemMissionAdBinding((FrameLayout) rootView, rewardText, missionAdButtonComplete,
          missionAdTiming, missionAdFinish);
    }
    // If reward_text and mission_ad_button_complete are found but mission_ad_timing is not, id is
    // R.id.mission_ad_timing. The message names it, and mission_ad_finish is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
