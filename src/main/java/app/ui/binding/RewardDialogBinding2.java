/*
 * Binds a dialog layout rooted at a LinearLayoutCompat with a commit text and a RecyclerView list.
 * bind requires both children and throws a NullPointerException naming the first absent one.
 * Otherwise it wraps both children with the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.moonovel.app.R;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RewardDialogBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView rewardCommit;

  @NonNull
  public final RecyclerView rewardList;

  public RewardDialogBinding2(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView rewardCommit, @NonNull RecyclerView rewardList) {
    this.rootView = rootView;
    this.rewardCommit = rewardCommit;
    this.rewardList = rewardList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardDialogBinding2 bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.dialog_reward_commit;
      AppCompatTextView rewardCommit = ViewBindings.findChildViewById(rootView, id);
      if (rewardCommit == null) {
        break missingId;
      }

      id = R.id.dialog_reward_rv;
      // Typed as a plain RecyclerView, so the view under dialog_reward_rv must be a RecyclerView
      // or a subclass, or the assignment fails with ClassCastException.
      RecyclerView rewardList = ViewBindings.findChildViewById(rootView, id);
      if (rewardList == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, and the cast runs only after both lookups succeed.
      return new RewardDialogBinding2((LinearLayoutCompat) rootView, rewardCommit, rewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
