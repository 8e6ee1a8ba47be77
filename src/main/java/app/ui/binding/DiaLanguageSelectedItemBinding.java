/*
 * Exposes an image marker and an index text of one inflated item as non-null fields. inflate
 * creates the tree from the layout and passes its root to bind. bind checks the two ids in order
 * and throws on the first absent one, so a half-filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dia_language_selected_item. Every field is non-null once bind returns.
 */
public final class DiaLanguageSelectedItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectedTag;

  @NonNull
  public final TextView tvIndex;

  public DiaLanguageSelectedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectedTag, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.selectedTag = selectedTag;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DiaLanguageSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only to size the root with its layout params. The real attach is the
    // addView below, guarded by attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.dia_language_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiaLanguageSelectedItemBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // selected_tag is looked up before tv_index. A tree missing both reports selected_tag.
      id = R.id.selected_tag;
      ImageView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Reached only when both lookups returned views. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new DiaLanguageSelectedItemBinding((ConstraintLayout) rootView, selectedTag, tvIndex);
    }
    // getResourceName resolves the id left by the failed lookup, giving a readable name instead of
    // a raw integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
