/*
 * Binds the user feedback list screen: a CoordinatorLayout root with a toolbar, a status layout, a
 * feedback RecyclerView, a ScrollChildSwipeRefreshLayout and a text view for writing new feedback.
 * inflate inflates user_feed_back_frag and passes its root to bind, and bind can also take a tree
 * inflated elsewhere. bind looks up the five children in turn. It either returns a holder with all
 * of them or throws a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;
import com.moonovel.app.R;

/**
 * Views of layout user_feed_back_frag. Every field is non-null once bind returns.
 */
public final class FragmentUserFeedBackBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView userFeedList;

  /**
   * Typed as ScrollChildSwipeRefreshLayout, so the user_feed_refresh view must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollChildSwipeRefreshLayout userFeedRefresh;

  @NonNull
  public final TextView writeFeedback;

  public FragmentUserFeedBackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar,
      @NonNull RecyclerView userFeedList, @NonNull ScrollChildSwipeRefreshLayout userFeedRefresh,
      @NonNull TextView writeFeedback) {
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.userFeedList = userFeedList;
    this.userFeedRefresh = userFeedRefresh;
    this.writeFeedback = writeFeedback;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; the inflater does not attach the root.
    View root = inflater.inflate(R.layout.user_feed_back_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserFeedBackBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // A break from any check jumps past the return to the throw, with id holding the failed
    // lookup. With status_layout and toolbar found but user_feed_list missing, the message names
    // user_feed_list, and user_feed_refresh and write_feedback are not searched.
    missingId: {
      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.user_feed_list;
      RecyclerView userFeedList = ViewBindings.findChildViewById(rootView, id);
      if (userFeedList == null) {
        break missingId;
      }

      id = R.id.user_feed_refresh;
      ScrollChildSwipeRefreshLayout userFeedRefresh = ViewBindings.findChildViewById(rootView, id);
      if (userFeedRefresh == null) {
        break missingId;
      }

      id = R.id.write_feedback;
      TextView writeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (writeFeedback == null) {
        break missingId;
      }

      return new FragmentUserFeedBackBinding((CoordinatorLayout) rootView, statusLayout, toolbar,
          userFeedList, userFeedRefresh, writeFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
