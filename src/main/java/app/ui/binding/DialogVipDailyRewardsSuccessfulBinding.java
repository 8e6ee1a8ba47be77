/*
 * Holds typed, non-null references to a button and a tips text of an inflated dialog layout.
 * inflate builds and optionally attaches the tree, then defers to bind. bind checks both ids in
 * order and throws NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_vip_daily_rewards_successful. Every field is non-null once bind returns.
 */
public final class DialogVipDailyRewardsSuccessfulBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView tipsText;

  public DialogVipDailyRewardsSuccessfulBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionButton, @NonNull TextView tipsText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipDailyRewardsSuccessfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching. The attach is the addView below, run
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_vip_daily_rewards_successful, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipDailyRewardsSuccessfulBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // action_button is resolved first, so it is the id reported when both children are missing.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.tips_text;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DialogVipDailyRewardsSuccessfulBinding((ConstraintLayout) rootView, actionButton,
          tipsText);
    }
    // getResourceName resolves the id of the lookup that failed, so the message shows a resource
    // name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
