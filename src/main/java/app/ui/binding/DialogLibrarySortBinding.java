/*
 * Exposes the radio group of an inflated sort dialog layout as a non-null field. inflate builds
 * the tree and delegates to bind. bind throws NullPointerException when the sort_group child is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_library_sort. Every field is non-null once bind returns.
 */
public final class DialogLibrarySortBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioGroup sortGroup;

  public DialogLibrarySortBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup sortGroup) {
    this.rootView = rootView;
    this.sortGroup = sortGroup;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLibrarySortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is attached manually below if
    // attachToParent is true. That case needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_library_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLibrarySortBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // A child with this id that is not a RadioGroup makes the generic lookup throw
      // ClassCastException instead of breaking out.
      id = R.id.sort_group;
      RadioGroup sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      // Requires a LinearLayout root for the cast. Reached only when sort_group was found.
      return new DialogLibrarySortBinding((LinearLayout) rootView, sortGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
