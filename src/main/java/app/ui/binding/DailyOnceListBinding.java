/*
 * Binds a ConstraintLayout that holds two Epoxy recycler lists and a title text, resolving each
 * required child by id in a fixed order. Lookups stop at the first null. The id variable then
 * still holds that view's id, which is turned into a resource name for the thrown
 * NullPointerException. Four children are required, but only three are stored alongside the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.moonovel.app.R;

public final class DailyOnceListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The list found under R.id.rv_daily.
   */
  @NonNull
  public final EpoxyRecyclerView dailyList;

  @NonNull
  public final EpoxyRecyclerView onceList;

  @NonNull
  public final AppCompatTextView onceTitle;

  public DailyOnceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView dailyList, @NonNull EpoxyRecyclerView onceList,
      @NonNull AppCompatTextView onceTitle) {
    this.rootView = rootView;
    this.dailyList = dailyList;
    this.onceList = onceList;
    this.onceTitle = onceTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyOnceListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_daily;
      EpoxyRecyclerView dailyList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dailyList == null) {
        break missingId;
      }

      id = R.id.rv_once;
      EpoxyRecyclerView onceList = (EpoxyRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (onceList == null) {
        break missingId;
      }

      // The daily title must be present for bind to succeed, yet the binding exposes only the once
      // title.
      id = R.id.tv_daily_title;
      AppCompatTextView dailyTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.tv_once_title;
      AppCompatTextView onceTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (onceTitle == null) {
        break missingId;
      }

      // If rv_once were missing, bind would never reach this line: id would be R.id.rv_once and
      // the error would name that resource.
      return new DailyOnceListBinding((ConstraintLayout) rootView, dailyList, onceList, onceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
