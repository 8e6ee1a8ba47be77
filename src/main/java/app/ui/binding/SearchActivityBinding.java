/*
 * Binds search_activity: inflate builds the tree, optionally with no parent, and bind requires
 * four children before it calls the private constructor. Because the constructor is private, bind
 * is the only way to obtain an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * The search screen: a back button, the query field and its clear button above the container
 * that shows the hints or the results.
 */
public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClear;

  @NonNull
  public final FrameLayout searchContainer;

  /**
   * Private, so every instance comes from bind and holds four views that have already been
   * checked.
   */
  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch,
      @NonNull ImageView searchBack, @NonNull ImageView searchClear,
      @NonNull FrameLayout searchContainer) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.searchBack = searchBack;
    this.searchClear = searchClear;
    this.searchContainer = searchContainer;
  }

  /**
   * Declared to return LinearLayout, a covariant override of the View return type in ViewBinding,
   * so callers get the root's real type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no LayoutParams from a container and is not attached, so the
   * caller has to place it.
   */
  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id for the error message.
    int id;
    // The order is edt_search, search_back, search_clear, search_container; with search_back and
    // search_container both absent, only search_back is named.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }
      id = R.id.search_back;
      ImageView searchBack = ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }
      id = R.id.search_clear;
      ImageView searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }
      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed.
      return new SearchActivityBinding((LinearLayout) rootView, edtSearch, searchBack, searchClear,
          searchContainer);
    }
    // Turns the failed id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
