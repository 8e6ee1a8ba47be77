/*
 * Binds the dialog_confirm_delete layout, whose root is a LinearLayout holding one required
 * CheckBox, cbChooseBook. inflate creates the tree and passes its root to bind. bind finds the
 * checkbox, or throws with the resource name of its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout dialog_confirm_delete. Every field is non-null once bind returns.
 */
public final class HistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbChooseBook;

  public HistoryBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbChooseBook) {
    this.rootView = rootView;
    this.cbChooseBook = cbChooseBook;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the LinearLayout root
    // rather than parent.
    View root = inflater.inflate(R.layout.dialog_confirm_delete, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // There is only one lookup, so the error path can only ever report cb_choose_book.
    missingId: {
      id = R.id.cb_choose_book;
      CheckBox cbChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (cbChooseBook == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new HistoryBinding((LinearLayout) rootView, cbChooseBook);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
