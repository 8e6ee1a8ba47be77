/*
 * Holds typed references to the views of a book detail layout whose root is a ConstraintLayout.
 * The static bind method searches under a given root for seventeen child ids in a fixed order. At
 * the first id that is not found it stops and throws a NullPointerException that names that
 * resource. When every lookup succeeds, the root and fifteen of the found views go to the
 * constructor, which only stores them in final fields. Instances hold no other state, and getRoot
 * returns the same root that bind received.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader_group.widgets.blurview.CustomShapeBlurView;
import app.framework.common.widgets.LineLimitFlowLayout;

import com.moonovel.app.R;

/**
 * Implementing ViewBinding lets generic code ask any of these bindings for its root through
 * getRoot without knowing the concrete class.
 */
public final class BookDetailBinding implements ViewBinding {
  /**
   * Root view as received by bind. The cast to ConstraintLayout happens only after every child
   * lookup succeeds, so a missing child is reported before a wrong root type.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bookDetailDesc;

  @NonNull
  public final TextView bookDetailDescViewAll;

  @NonNull
  public final ImageView homePageAgeClass;

  @NonNull
  public final TextView homePageAuthor;

  @NonNull
  public final AppCompatImageView homePageBookCover;

  @NonNull
  public final TextView homePageBookTitle;

  @NonNull
  public final TextView homePageBottomTips;

  @NonNull
  public final TextView homePageReadNum;

  @NonNull
  public final TextView homePageReviews;

  @NonNull
  public final TextView homePageScore;

  /**
   * The three overlay fields differ in type: mask is an AppCompatImageView, mask2 a
   * CustomShapeBlurView and mask3 a plain View. bind therefore casts each one differently, and
   * mask3 needs no cast.
   */
  @NonNull
  public final AppCompatImageView mask;

  @NonNull
  public final CustomShapeBlurView mask2;

  @NonNull
  public final View mask3;

  @NonNull
  public final LineLimitFlowLayout readerBookFl;

  @NonNull
  public final TextView tvSerialStatus;

  public BookDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookDetailDesc,
      @NonNull TextView bookDetailDescViewAll, @NonNull ImageView homePageAgeClass,
      @NonNull TextView homePageAuthor, @NonNull AppCompatImageView homePageBookCover,
      @NonNull TextView homePageBookTitle, @NonNull TextView homePageBottomTips,
      @NonNull TextView homePageReadNum, @NonNull TextView homePageReviews,
      @NonNull TextView homePageScore, @NonNull AppCompatImageView mask,
      @NonNull CustomShapeBlurView mask2, @NonNull View mask3,
      @NonNull LineLimitFlowLayout readerBookFl, @NonNull TextView tvSerialStatus) {
    this.rootView = rootView;
    this.bookDetailDesc = bookDetailDesc;
    this.bookDetailDescViewAll = bookDetailDescViewAll;
    this.homePageAgeClass = homePageAgeClass;
    this.homePageAuthor = homePageAuthor;
    this.homePageBookCover = homePageBookCover;
    this.homePageBookTitle = homePageBookTitle;
    this.homePageBottomTips = homePageBottomTips;
    this.homePageReadNum = homePageReadNum;
    this.homePageReviews = homePageReviews;
    this.homePageScore = homePageScore;
    this.mask = mask;
    this.mask2 = mask2;
    this.mask3 = mask3;
    this.readerBookFl = readerBookFl;
    this.tvSerialStatus = tvSerialStatus;
  }

  /**
   * Returns the stored root, the same object that bind was given.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The lookup order matters only for which missing view gets reported, because the first absent
   * id wins. For example, if both home_page_author and tv_serial_status are missing, the exception
   * names home_page_author, since its lookup runs earlier.
   */
  @NonNull
  public static BookDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the error path after it can still read the id of
    // the lookup that failed.
    int id;
    // Any break missingId jumps straight to the error path below and skips the return. The block
    // cannot finish normally because its last statement is a return.
    missingId: {
      id = R.id.book_detail_desc;
      TextView bookDetailDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDesc == null) {
        break missingId;
      }

      id = R.id.book_detail_desc_view_all;
      TextView bookDetailDescViewAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bookDetailDescViewAll == null) {
        break missingId;
      }

      // This id comes from an R class in another package but is resolved the same way. The content
      // view must exist for bind to succeed, yet it is only checked for presence and never passed
      // to the constructor.
      id = com.appsflyer.R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.home_page_age_class;
      ImageView homePageAgeClass = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (homePageAgeClass == null) {
        break missingId;
      }

      id = R.id.home_page_author;
      TextView homePageAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageAuthor == null) {
        break missingId;
      }

      id = R.id.home_page_book_cover;
      AppCompatImageView homePageBookCover = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (homePageBookCover == null) {
        break missingId;
      }

      id = R.id.home_page_book_title;
      TextView homePageBookTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageBookTitle == null) {
        break missingId;
      }

      id = R.id.home_page_bottom_tips;
      TextView homePageBottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageBottomTips == null) {
        break missingId;
      }

      // Like content, home_page_desc_ctl is required for bind to succeed but is not kept in a
      // field.
      id = R.id.home_page_desc_ctl;
      ConstraintLayout homePageDescCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (homePageDescCtl == null) {
        break missingId;
      }

      id = R.id.home_page_read_num;
      TextView homePageReadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageReadNum == null) {
        break missingId;
      }

      id = R.id.home_page_reviews;
      TextView homePageReviews = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageReviews == null) {
        break missingId;
      }

      id = R.id.home_page_score;
      TextView homePageScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (homePageScore == null) {
        break missingId;
      }

      id = R.id.mask;
      AppCompatImageView mask = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.mask2;
      CustomShapeBlurView mask2 = (CustomShapeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (mask2 == null) {
        break missingId;
      }

      id = R.id.mask3;
      // No cast is needed because the mask3 field is typed as plain View.
      View mask3 = ViewBindings.findChildViewById(rootView, id);
      if (mask3 == null) {
        break missingId;
      }

      id = R.id.reader_book_fl;
      LineLimitFlowLayout readerBookFl = (LineLimitFlowLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerBookFl == null) {
        break missingId;
      }

      id = R.id.tv_serial_status;
      TextView tvSerialStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSerialStatus == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded. The root cast here throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new BookDetailBinding((ConstraintLayout) rootView, bookDetailDesc,
          bookDetailDescViewAll, homePageAgeClass, homePageAuthor, homePageBookCover,
          homePageBookTitle, homePageBottomTips, homePageReadNum, homePageReviews, homePageScore,
          mask, mask2, mask3, readerBookFl, tvSerialStatus);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so the message
    // tells which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException at bind time rather than later, on first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
