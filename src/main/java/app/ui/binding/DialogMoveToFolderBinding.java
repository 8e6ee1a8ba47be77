/*
 * Gives typed, non-null access to three controls and a list inside an inflated dialog layout.
 * inflate creates the tree, optionally attaches it, then calls bind. bind resolves the add, cancel
 * and close controls and then the list, in that order, throwing on the first id it cannot find.
 * Each binding instance is built from a single tree and holds only views found under that root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_move_to_folder. Every field is non-null once bind returns.
 */
public final class DialogMoveToFolderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView dialogMoveToFolderAdd;

  @NonNull
  public final TextView dialogMoveToFolderCancel;

  @NonNull
  public final ImageView dialogMoveToFolderClose;

  /**
   * The id recycler_view is also used by another binding, but the lookup is scoped to this root,
   * so each binding gets the list from its own tree.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public DialogMoveToFolderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogMoveToFolderAdd, @NonNull TextView dialogMoveToFolderCancel,
      @NonNull ImageView dialogMoveToFolderClose, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.dialogMoveToFolderAdd = dialogMoveToFolderAdd;
    this.dialogMoveToFolderCancel = dialogMoveToFolderCancel;
    this.dialogMoveToFolderClose = dialogMoveToFolderClose;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoveToFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only sizes the root here. Attaching is a separate addView step taken when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_move_to_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoveToFolderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The three header controls are checked before the list. A tree missing both the add control
      // and the list reports only dialog_move_to_folder_add.
      id = R.id.dialog_move_to_folder_add;
      TextView dialogMoveToFolderAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderAdd == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_cancel;
      TextView dialogMoveToFolderCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderCancel == null) {
        break missingId;
      }

      id = R.id.dialog_move_to_folder_close;
      // Typed as ImageView, unlike the two TextView controls above. A close control of another
      // class under this id throws ClassCastException.
      ImageView dialogMoveToFolderClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogMoveToFolderClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All four children were found. The root must be a LinearLayout for the cast to pass.
      return new DialogMoveToFolderBinding((LinearLayout) rootView, dialogMoveToFolderAdd,
          dialogMoveToFolderCancel, dialogMoveToFolderClose, recyclerView);
    }
    // Example: with only the list absent, the three controls resolve, id is left at
    // R.id.recycler_view, and that resource name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
