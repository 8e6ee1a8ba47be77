/*
 * Holds typed references to the views of a book detail screen whose root is a FrameLayout. The
 * static bind method looks up each required child by resource ID in a fixed order and casts it to
 * its expected widget type. It then either builds a binding from the results or throws an
 * exception that names the ID it could not find. Callers reach the views through the public final
 * fields, and getRoot returns the root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.moonovel.app.R;

public final class BookDetailBinding2 implements ViewBinding {
  /**
   * Same object as the view passed to bind, stored as the FrameLayout it was cast to.
   */
  public final FrameLayout rootView;

  public final AppCompatImageView addButton;

  public final ConstraintLayout bottomCard;

  public final ConstraintLayout addLibraryLayout;

  public final EpoxyRecyclerView chapterList;

  public final AppCompatImageView bgImage;

  public final AppCompatImageView coverBgImage;

  public final ConstraintLayout downloadLayout;

  public final FrameLayout giftSuccessFrame;

  public final AppCompatImageView giftSuccessImage;

  public final StatusLayout listStatus;

  public final ConstraintLayout sendGiftLayout;

  public final AppCompatTextView readButton;

  public final AppCompatImageView reportButton;

  public final AppCompatImageView shareButton;

  public final MaterialToolbar toolbar;

  public final AppCompatTextView upToText;

  /**
   * Parameters come in a different order from the field declarations, and bind passes them by
   * position. Six are AppCompatImageView and four are ConstraintLayout, so a swapped argument
   * still compiles and silently binds a field to the wrong view.
   */
  public BookDetailBinding2(FrameLayout rootView, AppCompatImageView addButton,
      ConstraintLayout downloadLayout, EpoxyRecyclerView chapterList, StatusLayout listStatus,
      AppCompatTextView readButton, AppCompatImageView reportButton,
      AppCompatImageView shareButton, ConstraintLayout bottomCard,
      ConstraintLayout addLibraryLayout, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, AppCompatImageView bgImage,
      AppCompatImageView coverBgImage, ConstraintLayout sendGiftLayout, MaterialToolbar toolbar,
      AppCompatTextView upToText) {
    // No null checks happen here; the views are known to be non-null only when the object comes
    // from bind.
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomCard = bottomCard;
    this.addLibraryLayout = addLibraryLayout;
    this.chapterList = chapterList;
    this.bgImage = bgImage;
    this.coverBgImage = coverBgImage;
    this.downloadLayout = downloadLayout;
    this.giftSuccessFrame = giftSuccessFrame;
    this.giftSuccessImage = giftSuccessImage;
    this.listStatus = listStatus;
    this.sendGiftLayout = sendGiftLayout;
    this.readButton = readButton;
    this.reportButton = reportButton;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.upToText = upToText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Expects the inflated root of this layout. A root that is not a ViewGroup has no children to
   * search, so the first lookup fails and book_detail_add is the ID reported.
   */
  public static BookDetailBinding2 bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.book_detail_add;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when nothing matches. The cast throws ClassCastException if the match has
      // another type.
      AppCompatImageView addButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      ConstraintLayout downloadLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView chapterList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout listStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView readButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.book_detail_report;
      AppCompatImageView reportButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.book_detail_share;
      AppCompatImageView shareButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout addLibraryLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (addLibraryLayout == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      AppCompatImageView coverBgImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverBgImage == null) {
        break missingId;
      }

      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ConstraintLayout sendGiftLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sendGiftLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      AppCompatTextView upToText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (upToText == null) {
        break missingId;
      }

      // The root is cast only here, so a root of the wrong type passes every ID check and then
      // fails with ClassCastException rather than the missing-view message.
      return new BookDetailBinding2((FrameLayout) rootView, addButton, downloadLayout, chapterList, listStatus, readButton, reportButton, shareButton, bottomCard, addLibraryLayout, giftSuccessFrame, giftSuccessImage, bgImage, coverBgImage, sendGiftLayout, toolbar, upToText);
    }
    // getResourceName turns the numeric ID into a full resource name. For example, an absent
    // chapter list gives a name ending in id/book_detail_list.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it reaches whoever called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
