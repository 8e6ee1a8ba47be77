/*
 * Holds typed references to a layout with a ConstraintLayout root that repeats one group of views
 * for each index from 1 to 7: a plain TextView, a premium CustomBoldTextView, an
 * AppCompatImageView and a View named as its parent. There is also one check-in TextView. bind
 * looks these up under the given root in an interleaved order: dayN then dayN_premium for N from 1
 * to 7, then the button, then each image and its parent for N from 1 to 7. It throws a
 * NullPointerException that names the first view that is absent. The premium texts, images,
 * parents and button become fields, while the plain dayN texts must exist but are not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.CustomBoldTextView;

import com.moonovel.app.R;

public final class MissionCheckinBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * For every N from 1 to 7, field dayNPremium holds the view found under id dayN_premium.
   */
  @NonNull
  public final CustomBoldTextView day1Premium;

  @NonNull
  public final CustomBoldTextView day2Premium;

  @NonNull
  public final CustomBoldTextView day3Premium;

  @NonNull
  public final CustomBoldTextView day4Premium;

  @NonNull
  public final CustomBoldTextView day5Premium;

  @NonNull
  public final CustomBoldTextView day6Premium;

  @NonNull
  public final CustomBoldTextView day7Premium;

  /**
   * missionCheckinButton is typed only as TextView, so any TextView subclass under
   * mission_checkin_button passes the cast in bind.
   */
  @NonNull
  public final TextView missionCheckinButton;

  /**
   * Each missionCheckinDN image is paired with missionCheckinDNParent by name only. The two come
   * from separate lookups, so the binding does not check that the image actually sits inside that
   * parent in the layout.
   */
  @NonNull
  public final AppCompatImageView missionCheckinD1;

  /**
   * The parent fields are plain View, so a caller who needs a more specific type must cast on its
   * own.
   */
  @NonNull
  public final View missionCheckinD1Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD2;

  @NonNull
  public final View missionCheckinD2Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD3;

  @NonNull
  public final View missionCheckinD3Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD4;

  @NonNull
  public final View missionCheckinD4Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD5;

  @NonNull
  public final View missionCheckinD5Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD6;

  @NonNull
  public final View missionCheckinD6Parent;

  @NonNull
  public final AppCompatImageView missionCheckinD7;

  @NonNull
  public final View missionCheckinD7Parent;

  /**
   * The constructor takes the root and then the 22 child views by position, in field order. Many
   * of them share a type, so swapping two arguments such as missionCheckinD2 and missionCheckinD3
   * compiles but mislabels the views.
   */
  public MissionCheckinBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBoldTextView day1Premium, @NonNull CustomBoldTextView day2Premium,
      @NonNull CustomBoldTextView day3Premium, @NonNull CustomBoldTextView day4Premium,
      @NonNull CustomBoldTextView day5Premium, @NonNull CustomBoldTextView day6Premium,
      @NonNull CustomBoldTextView day7Premium, @NonNull TextView missionCheckinButton,
      @NonNull AppCompatImageView missionCheckinD1,
      @NonNull View missionCheckinD1Parent, @NonNull AppCompatImageView missionCheckinD2,
      @NonNull View missionCheckinD2Parent, @NonNull AppCompatImageView missionCheckinD3,
      @NonNull View missionCheckinD3Parent, @NonNull AppCompatImageView missionCheckinD4,
      @NonNull View missionCheckinD4Parent, @NonNull AppCompatImageView missionCheckinD5,
      @NonNull View missionCheckinD5Parent, @NonNull AppCompatImageView missionCheckinD6,
      @NonNull View missionCheckinD6Parent, @NonNull AppCompatImageView missionCheckinD7,
      @NonNull View missionCheckinD7Parent) {
    this.rootView = rootView;
    this.day1Premium = day1Premium;
    this.day2Premium = day2Premium;
    this.day3Premium = day3Premium;
    this.day4Premium = day4Premium;
    this.day5Premium = day5Premium;
    this.day6Premium = day6Premium;
    this.day7Premium = day7Premium;
    this.missionCheckinButton = missionCheckinButton;
    this.missionCheckinD1 = missionCheckinD1;
    this.missionCheckinD1Parent = missionCheckinD1Parent;
    this.missionCheckinD2 = missionCheckinD2;
    this.missionCheckinD2Parent = missionCheckinD2Parent;
    this.missionCheckinD3 = missionCheckinD3;
    this.missionCheckinD3Parent = missionCheckinD3Parent;
    this.missionCheckinD4 = missionCheckinD4;
    this.missionCheckinD4Parent = missionCheckinD4Parent;
    this.missionCheckinD5 = missionCheckinD5;
    this.missionCheckinD5Parent = missionCheckinD5Parent;
    this.missionCheckinD6 = missionCheckinD6;
    this.missionCheckinD6Parent = missionCheckinD6Parent;
    this.missionCheckinD7 = missionCheckinD7;
    this.missionCheckinD7Parent = missionCheckinD7Parent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor, typed as View as ViewBinding
    // declares.
    return rootView;
  }

  /**
   * bind inflates nothing. It expects rootView to be an already inflated tree of this layout and
   * only locates views inside it.
   */
  @NonNull
  public static MissionCheckinBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // day1 through day7 are required here yet never passed to the constructor, so a layout
      // without any of them fails bind even though the binding has no field for it.
      id = R.id.day1;
      TextView day1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }

      // Because each dayN lookup is followed by its dayN_premium lookup, a layout missing both
      // day1 and day2_premium gets a message that names day1, which the order reaches first.
      id = R.id.day1_premium;
      CustomBoldTextView day1Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day1Premium == null) {
        break missingId;
      }

      id = R.id.day2;
      TextView day2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }

      id = R.id.day2_premium;
      CustomBoldTextView day2Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day2Premium == null) {
        break missingId;
      }

      id = R.id.day3;
      TextView day3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }

      id = R.id.day3_premium;
      CustomBoldTextView day3Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day3Premium == null) {
        break missingId;
      }

      id = R.id.day4;
      TextView day4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }

      id = R.id.day4_premium;
      CustomBoldTextView day4Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day4Premium == null) {
        break missingId;
      }

      id = R.id.day5;
      TextView day5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }

      id = R.id.day5_premium;
      CustomBoldTextView day5Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day5Premium == null) {
        break missingId;
      }

      id = R.id.day6;
      TextView day6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }

      id = R.id.day6_premium;
      CustomBoldTextView day6Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day6Premium == null) {
        break missingId;
      }

      id = R.id.day7;
      TextView day7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }

      id = R.id.day7_premium;
      CustomBoldTextView day7Premium = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (day7Premium == null) {
        break missingId;
      }

      // The button is looked up after all seven day pairs and before any image or parent, so a
      // missing button is reported ahead of a missing image or parent.
      id = R.id.mission_checkin_button;
      TextView missionCheckinButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinButton == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d1;
      // The cast to AppCompatImageView is applied before the null check. A null result passes the
      // cast and is caught below, while a view of another class throws ClassCastException here.
      AppCompatImageView missionCheckinD1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD1 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d1_parent;
      // findChildViewById already returns View, so this assignment needs no cast, and only a null
      // result can fail it.
      View missionCheckinD1Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD1Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d2;
      AppCompatImageView missionCheckinD2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD2 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d2_parent;
      View missionCheckinD2Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD2Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d3;
      AppCompatImageView missionCheckinD3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD3 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d3_parent;
      View missionCheckinD3Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD3Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d4;
      AppCompatImageView missionCheckinD4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD4 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d4_parent;
      View missionCheckinD4Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD4Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d5;
      AppCompatImageView missionCheckinD5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD5 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d5_parent;
      View missionCheckinD5Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD5Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d6;
      AppCompatImageView missionCheckinD6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD6 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d6_parent;
      View missionCheckinD6Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD6Parent == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d7;
      AppCompatImageView missionCheckinD7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD7 == null) {
        break missingId;
      }

      id = R.id.mission_checkin_d7_parent;
      View missionCheckinD7Parent = ViewBindings.findChildViewById(rootView, id);
      if (missionCheckinD7Parent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups succeed. A different root type
      // throws ClassCastException, not the missing-view NullPointerException.
      return new MissionCheckinBinding((ConstraintLayout) rootView, day1Premium, day2Premium,
          day3Premium, day4Premium, day5Premium, day6Premium, day7Premium, missionCheckinButton,
          missionCheckinD1, missionCheckinD1Parent, missionCheckinD2, missionCheckinD2Parent,
          missionCheckinD3, missionCheckinD3Parent, missionCheckinD4, missionCheckinD4Parent,
          missionCheckinD5, missionCheckinD5Parent, missionCheckinD6, missionCheckinD6Parent,
          missionCheckinD7, missionCheckinD7Parent);
    }
    // id is the value assigned just before the failing null check, for example
    // R.id.mission_checkin_d7_parent when every other view exists. getResourceName turns it into
    // its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
