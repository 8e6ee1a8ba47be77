package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

import d1.a_2;
import kotlin.reflect.p_2;

/**
 * Binds the daily mission row. It keeps two children and the root.
 */
public final class MissionDailyBinding2 implements a_2 {
  public final ConstraintLayout rootView;

  public final TextView missionDailyName;

  public final ShapeableImageView missionPointStoreView;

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

  /**
   * Checks three IDs and stores two. Any of the three being absent makes the bind throw.
   */
  public static MissionDailyBinding2 bind(View rootView) {
    // Every child view is required; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.mission_daily_name;
      TextView missionDailyName = (TextView) p_2.m(id, rootView);
      if (missionDailyName == null) {
        break missingId;
      }

      // No field holds this view, but a layout without it still fails to bind.
      id = R.id.mission_point_store;
      AppCompatTextView missionPointStore = (AppCompatTextView) p_2.m(id, rootView);
      if (missionPointStore == null) {
        break missingId;
      }

      id = R.id.mission_point_store_view;
      ShapeableImageView missionPointStoreView = (ShapeableImageView) p_2.m(id, rootView);
      if (missionPointStoreView == null) {
        break missingId;
      }

      return new MissionDailyBinding2((ConstraintLayout) rootView, missionDailyName, missionPointStoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
