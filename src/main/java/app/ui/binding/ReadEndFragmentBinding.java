/*
 * Wraps an inflated root of layout read_end_fragment, a FrameLayout, with typed fields for the
 * toolbar, StatusLayout, RecyclerView, a read_now view, and a gift_success frame with its image.
 * bind is the sole static factory: it resolves the six ids in order and throws a
 * NullPointerException naming the first one absent. Otherwise it casts the root and stores all
 * seven references.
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

import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout read_end_fragment. Every field is non-null once bind returns.
 */
public final class ReadEndFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Plain View type, so any widget with id read_now passes bind.
   */
  @NonNull
  public final View readNow;

  @NonNull
  public final FrameLayout giftSuccessFrame;

  /**
   * Looked up from the root like the other fields, not from inside giftSuccessFrame.
   */
  @NonNull
  public final ImageView giftSuccessImage;

  public ReadEndFragmentBinding(@NonNull FrameLayout rootView, @NonNull Toolbar toolbar,
      @NonNull StatusLayout statusLayout, @NonNull RecyclerView recyclerView, @NonNull View readNow,
      @NonNull FrameLayout giftSuccessFrame, @NonNull ImageView giftSuccessImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusLayout = statusLayout;
    this.recyclerView = recyclerView;
    this.readNow = readNow;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Takes a root the caller has already inflated. It must be a FrameLayout, which is checked only
   * by the cast after all six lookups succeed.
   */
  @NonNull
  public static ReadEndFragmentBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Order is toolbar, status_layout, recycler_view, read_now, gift_success_frame,
    // gift_success_image. For a layout lacking recycler_view, the message names recycler_view and
    // the last three ids are never looked up.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.read_now;
      View readNow = ViewBindings.findChildViewById(rootView, id);
      if (readNow == null) {
        break missingId;
      }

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

      return new ReadEndFragmentBinding((FrameLayout) rootView, toolbar, statusLayout, recyclerView,
          readNow, giftSuccessFrame, giftSuccessImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
