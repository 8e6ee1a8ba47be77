/*
 * Binds layout book_detail_item_top_viewpager, whose FrameLayout root holds a single ViewPager2.
 * inflate creates the tree and passes it to bind. bind returns a binding holding the pager, or
 * throws if view_pager is not found below the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.moonovel.app.R;

/**
 * Views of layout book_detail_item_top_viewpager. Every field is non-null once bind returns.
 */
public final class BookDetailViewPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  public BookDetailViewPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than parent because attachToRoot is false. Attaching, when
    // asked, goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.book_detail_item_top_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailViewPagerBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // The result is assigned to a ViewPager2, so a view with this id of another class throws
      // ClassCastException here.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Built only once view_pager is found. The root must be a FrameLayout for the cast to
      // succeed.
      return new BookDetailViewPagerBinding((FrameLayout) rootView, viewPager);
    }
    // id can only be view_pager here, the one id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
