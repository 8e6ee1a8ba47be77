/*
 * Wraps search_book_footer, a layout with no required child views, so the binding holds only its
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.moonovel.app.R;

/**
 * Views of layout search_book_footer. Every field is non-null once bind returns.
 */
public final class SearchBookFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public SearchBookFooterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the result is the layout root, while parent still supplies its
    // LayoutParams; a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.search_book_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookFooterBinding bind(@NonNull View rootView) {
    // Performs no id lookups, so it never throws the missing-view error; the only check is the
    // cast, which throws ClassCastException if rootView is not a LinearLayout.
    return new SearchBookFooterBinding((LinearLayout) rootView);
  }
}
