/*
 * Binds a ConstraintLayout card row with a button text, a card view, a bold description text and a
 * name text. bind looks up five ids in order and requires each one, including a description image
 * that is not kept as a field. The first missing id is named in the thrown NullPointerException.
 * Only after all five lookups succeed is the root cast and the binding built.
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

public final class MissionDailyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonText;

  /**
   * Held as a plain View, so no cast is done at lookup and any view type with that id is accepted.
   */
  @NonNull
  public final View cardView;

  @NonNull
  public final CustomBoldTextView descText;

  @NonNull
  public final TextView nameText;

  public MissionDailyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonText,
      @NonNull View cardView, @NonNull CustomBoldTextView descText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionDailyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mission_daily_button_text;
      TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.mission_daily_card;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.mission_daily_desc;
      // The view is cast to the custom bold text class; a view of another type under this id fails
      // with ClassCastException rather than the missing-view error.
      CustomBoldTextView descText = (CustomBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      // The description image must exist for bind to succeed, but it is not passed to the
      // constructor.
      id = R.id.mission_daily_desc_img;
      AppCompatImageView missionDailyDescImg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyDescImg == null) {
        break missingId;
      }

      id = R.id.mission_daily_name;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new MissionDailyBinding((ConstraintLayout) rootView, buttonText, cardView, descText,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
