/*
 * Wraps a ConstraintLayout root after confirming that it holds a detail_comment_title TextView;
 * only the root is kept as a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class DetailCommentTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public DetailCommentTitleBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DetailCommentTitleBinding bind(@NonNull View rootView) {
    // The cast runs first, so a root that is not a ConstraintLayout throws ClassCastException
    // before the title check.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.detail_comment_title;
      // This lookup only proves the view exists; its result is dropped once the check passes.
      TextView detailCommentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailCommentTitle == null) {
        break missingId;
      }

      return new DetailCommentTitleBinding(root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
