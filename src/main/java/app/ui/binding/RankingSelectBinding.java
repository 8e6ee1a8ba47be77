/*
 * Binds a ranking selector row whose root is a ConstraintLayout: a title, a LinearLayout, a
 * selection text and its icon. bind resolves four child IDs in order. It either returns a binding
 * that holds them with the root, or throws an exception naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class RankingSelectBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final LinearLayout rankingRightLayout;

  public final TextView rankingRightSelect;

  public final ImageView rankingRightSelectIcon;

  public final TextView rankingSelectTitle;

  /**
   * Parameter order matches the field order and bind's call. rankingRightSelect and
   * rankingSelectTitle are both TextView, so trading their positions would compile and bind the
   * wrong text.
   */
  public RankingSelectBinding(ConstraintLayout rootView, LinearLayout rankingRightLayout,
      TextView rankingRightSelect, ImageView rankingRightSelectIcon, TextView rankingSelectTitle) {
    this.rootView = rootView;
    this.rankingRightLayout = rankingRightLayout;
    this.rankingRightSelect = rankingRightSelect;
    this.rankingRightSelectIcon = rankingRightSelectIcon;
    this.rankingSelectTitle = rankingSelectTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Only direct children of the root and their descendants are searched; the root is returned as
   * the ConstraintLayout it is cast to.
   */
  public static RankingSelectBinding bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.ranking_right_ll;
      LinearLayout rankingRightLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rankingRightLayout == null) {
        break missingId;
      }

      id = R.id.ranking_right_select;
      TextView rankingRightSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingRightSelect == null) {
        break missingId;
      }

      id = R.id.ranking_right_select_ic;
      // The ImageView cast accepts any ImageView subclass, so only a view that is not an image
      // view fails it.
      ImageView rankingRightSelectIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rankingRightSelectIcon == null) {
        break missingId;
      }

      id = R.id.ranking_select_title;
      TextView rankingSelectTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rankingSelectTitle == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups succeed, so a wrong root type throws
      // ClassCastException.
      return new RankingSelectBinding((ConstraintLayout) rootView, rankingRightLayout, rankingRightSelect, rankingRightSelectIcon, rankingSelectTitle);
    }
    // id holds the last ID tried, which is the one that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
