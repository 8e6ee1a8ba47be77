/*
 * Gathers seven views of layout bookreward_frag under a FrameLayout root: a nested FrameLayout and
 * ImageView, a RecyclerView inside the project's ScrollChildSwipeRefreshLayout, a StatusLayout, a
 * Toolbar and a plain View. The layout is inflated elsewhere and its root passed to bind, since no
 * inflate method exists. bind searches for each child in declaration order and returns only when
 * all are present. The public constructor takes the same views with no check.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout bookreward_frag. Every field is non-null once bind returns.
 */
public final class BookrewardFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout nested inside the root, separate from rootView itself.
   */
  @NonNull
  public final FrameLayout giftSuccessFrame;

  @NonNull
  public final ImageView giftSuccessImage;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout giftListRefresh;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View sendGift;

  /**
   * Assigns its eight arguments directly and performs no lookup.
   */
  public BookrewardFragBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout giftSuccessFrame,
      @NonNull ImageView giftSuccessImage, @NonNull RecyclerView giftList,
      @NonNull ScrollChildSwipeRefreshLayout giftListRefresh, @NonNull StatusLayout statusLayout,
      @NonNull Toolbar toolbar, @NonNull View sendGift) {
    this.rootView = rootView;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.giftList = giftList;
    this.giftListRefresh = giftListRefresh;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.sendGift = sendGift;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookrewardFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Order is gift_success_frame, gift_success_image, gift_list, gift_list_refresh,
    // status_layout, toolbar, send_gift. For example, a missing status_layout leaves id on that
    // value, and toolbar and send_gift are never searched for.
    missingId: {
      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      ImageView giftSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.gift_list_refresh;
      ScrollChildSwipeRefreshLayout giftListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (giftListRefresh == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The assignment casts to the androidx.appcompat Toolbar, so a framework
      // android.widget.Toolbar under this id throws ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.send_gift;
      View sendGift = ViewBindings.findChildViewById(rootView, id);
      if (sendGift == null) {
        break missingId;
      }

      // Built only after every lookup succeeds. The root must be a FrameLayout for this cast.
      return new BookrewardFragBinding((FrameLayout) rootView, giftSuccessFrame, giftSuccessImage,
          giftList, giftListRefresh, statusLayout, toolbar, sendGift);
    }
    // Resolves the recorded id to its full resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
