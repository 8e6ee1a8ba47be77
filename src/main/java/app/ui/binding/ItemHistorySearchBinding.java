/*
 * Exposes the views of one row with a FrameLayout root holding a FrameLayout and a TextView, both
 * found by id. inflate creates the row and passes it to bind. bind looks up the two children in a
 * fixed order and either returns a binding or throws, naming the first id it could not find.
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

import com.moonovel.app.R;

/**
 * Views of layout item_history_search. Every field is non-null once bind returns.
 */
public final class ItemHistorySearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  @NonNull
  public final TextView historyWord;

  public ItemHistorySearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickArea,
      @NonNull TextView historyWord) {
    this.rootView = rootView;
    this.clickArea = clickArea;
    this.historyWord = historyWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit that
    // parent. The addView call then attaches it, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_history_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistorySearchBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.click_area;
      // The lookup searches the root's descendants, and its result takes the local variable's
      // type. A view of another class under this id throws ClassCastException on assignment.
      FrameLayout clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.history_word;
      TextView historyWord = ViewBindings.findChildViewById(rootView, id);
      if (historyWord == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a root of the wrong type.
      return new ItemHistorySearchBinding((FrameLayout) rootView, clickArea, historyWord);
    }
    // id holds the last id tried. If click_area is found but history_word is not, the message
    // names history_word.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
