/*
 * Resolves the bottom navigation bar and the pay_up_to text of the main_frag layout from a root
 * view that is already inflated, and keeps them with that FrameLayout root. bind checks bottom_nav
 * before pay_up_to, so when both are missing the error names bottom_nav. No inflate method exists,
 * so inflation is left to the caller.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.moonovel.app.R;

/**
 * Views of layout main_frag. Every field is non-null once bind returns.
 */
public final class MainFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView payUpTo;

  public MainFragBinding(@NonNull FrameLayout rootView, @NonNull BottomNavigationView bottomNav,
      @NonNull TextView payUpTo) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.payUpTo = payUpTo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.pay_up_to;
      TextView payUpTo = ViewBindings.findChildViewById(rootView, id);
      if (payUpTo == null) {
        break missingId;
      }

      // Both lookups succeeded by this point, and the cast requires main_frag's root to be a
      // FrameLayout, or a ClassCastException is thrown.
      return new MainFragBinding((FrameLayout) rootView, bottomNav, payUpTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
