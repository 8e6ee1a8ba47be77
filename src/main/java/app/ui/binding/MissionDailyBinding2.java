/*
 * Binds a small item whose root is a ConstraintLayout and keeps a name TextView and a
 * ShapeableImageView. bind looks up three child IDs in order and throws an exception naming the
 * first one it cannot find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

public final class MissionDailyBinding2 implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView missionDailyName;

  public final ShapeableImageView missionPointStoreView;

  /**
   * Takes only the root and the two views kept as fields, in the same order bind passes them.
   */
  public MissionDailyBinding2(ConstraintLayout rootView, TextView missionDailyName,
      ShapeableImageView missionPointStoreView) {
    this.rootView = rootView;
    this.missionDailyName = missionDailyName;
    this.missionPointStoreView = missionPointStoreView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static MissionDailyBinding2 bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (missionDailyName == null) {
        break missingId;
      }

      id = R.id.mission_point_store;
      AppCompatTextView missionPointStore = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (missionPointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_view;
      // If a view of a different class sits under this ID, the cast fails with ClassCastException
      // rather than the missing-view exception.
      ShapeableImageView missionPointStoreView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (missionPointStoreView == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces only once every child
      // has been found.
      return new MissionDailyBinding2((ConstraintLayout) rootView, missionDailyName, missionPointStoreView);
    }
    // id holds the failing ID. If mission_point_store_view is absent, the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
