/*
 * Inflates or wraps a single TextView used as a filter search item; the whole layout is that
 * TextView, so there are no children to look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.moonovel.app.R;

public final class FilterSearchItemBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  public FilterSearchItemBinding(@NonNull TextView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static FilterSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the view is returned unattached and its root
    // layout params are not resolved against any parent.
    return bind(inflater.inflate(R.layout.item_filter_search, null, false));
  }

  @NonNull
  public static FilterSearchItemBinding bind(@NonNull View rootView) {
    // Without this check a null rootView would cast without error and leave the @NonNull root
    // field null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FilterSearchItemBinding((TextView) rootView);
  }
}
