package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.moonovel.app.R;

import d1.a_2;
import kotlin.reflect.p_2;

/**
 * Binds the book detail layout under a FrameLayout root. The root is cast only after every child
 * lookup has succeeded.
 */
public final class BookDetailBinding2 implements a_2 {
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
   * Parameter order differs from the field order. Several parameters share a type, such as the
   * five AppCompatImageView and three ConstraintLayout arguments, so a swapped argument still
   * compiles and binds the wrong view. Keep the call below matched by position.
   */
  public BookDetailBinding2(FrameLayout rootView, AppCompatImageView addButton,
      ConstraintLayout downloadLayout, EpoxyRecyclerView chapterList, StatusLayout listStatus,
      AppCompatTextView readButton, AppCompatImageView reportButton,
      AppCompatImageView shareButton, ConstraintLayout bottomCard,
      ConstraintLayout addLibraryLayout, FrameLayout giftSuccessFrame,
      AppCompatImageView giftSuccessImage, AppCompatImageView bgImage,
      AppCompatImageView coverBgImage, ConstraintLayout sendGiftLayout, MaterialToolbar toolbar,
      AppCompatTextView upToText) {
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
   * Checks eighteen IDs but keeps only sixteen of them, plus the root. A missing view fails the
   * bind even when no field holds it.
   */
  public static BookDetailBinding2 bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.book_detail_add;
      AppCompatImageView addButton = (AppCompatImageView) p_2.m(id, rootView);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.book_detail_download;
      ConstraintLayout downloadLayout = (ConstraintLayout) p_2.m(id, rootView);
      if (downloadLayout == null) {
        break missingId;
      }

      id = R.id.book_detail_list;
      EpoxyRecyclerView chapterList = (EpoxyRecyclerView) p_2.m(id, rootView);
      if (chapterList == null) {
        break missingId;
      }

      id = R.id.book_detail_list_status;
      StatusLayout listStatus = (StatusLayout) p_2.m(id, rootView);
      if (listStatus == null) {
        break missingId;
      }

      id = R.id.book_detail_read;
      AppCompatTextView readButton = (AppCompatTextView) p_2.m(id, rootView);
      if (readButton == null) {
        break missingId;
      }

      id = R.id.book_detail_report;
      AppCompatImageView reportButton = (AppCompatImageView) p_2.m(id, rootView);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.book_detail_share;
      AppCompatImageView shareButton = (AppCompatImageView) p_2.m(id, rootView);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      ConstraintLayout bottomCard = (ConstraintLayout) p_2.m(id, rootView);
      if (bottomCard == null) {
        break missingId;
      }

      id = R.id.cl_add_library;
      ConstraintLayout addLibraryLayout = (ConstraintLayout) p_2.m(id, rootView);
      if (addLibraryLayout == null) {
        break missingId;
      }

      id = R.id.gift_success_frame;
      FrameLayout giftSuccessFrame = (FrameLayout) p_2.m(id, rootView);
      if (giftSuccessFrame == null) {
        break missingId;
      }

      id = R.id.gift_success_image;
      AppCompatImageView giftSuccessImage = (AppCompatImageView) p_2.m(id, rootView);
      if (giftSuccessImage == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView bgImage = (AppCompatImageView) p_2.m(id, rootView);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_bg;
      AppCompatImageView coverBgImage = (AppCompatImageView) p_2.m(id, rootView);
      if (coverBgImage == null) {
        break missingId;
      }

      // No field holds this view, but a layout without it still throws here.
      id = R.id.iv_send_gift;
      AppCompatImageView ivSendGift = (AppCompatImageView) p_2.m(id, rootView);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.send_gift;
      ConstraintLayout sendGiftLayout = (ConstraintLayout) p_2.m(id, rootView);
      if (sendGiftLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) p_2.m(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // This ID is taken from a different R class than the others. The view is only checked for
      // presence and is not stored.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) p_2.m(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      AppCompatTextView upToText = (AppCompatTextView) p_2.m(id, rootView);
      if (upToText == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameters, not the order of the lookups
      // above.
      return new BookDetailBinding2((FrameLayout) rootView, addButton, downloadLayout, chapterList, listStatus, readButton, reportButton, shareButton, bottomCard, addLibraryLayout, giftSuccessFrame, giftSuccessImage, bgImage, coverBgImage, sendGiftLayout, toolbar, upToText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
