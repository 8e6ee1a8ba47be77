/*
 * Gives typed access to the eight required children of the history_frag layout, whose root is a
 * CoordinatorLayout. inflate creates the tree unattached, adds it to parent only on request, and
 * passes the root to bind. bind looks up the children one at a time, in the same order the fields
 * are declared. It stops at the first child that is missing and turns that id into a resource name
 * for the NullPointerException it throws. When none is missing, every field is set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;
import com.moonovel.app.R;

/**
 * Views of layout history_frag. Every field is non-null once bind returns.
 */
public final class HistoryBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomActionGroup;

  @NonNull
  public final LinearLayout historyDelete;

  /**
   * Typed as a CheckBox, so callers get the checked-state methods of the view found under
   * history_delete_text.
   */
  @NonNull
  public final CheckBox historyDeleteText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final StatusLayout historyStatus;

  /**
   * selectAll and selectAllGroup are two distinct views, a CheckBox and a LinearLayout, each found
   * by its own id.
   */
  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final LinearLayout selectAllGroup;

  @NonNull
  public final Toolbar toolbar;

  public HistoryBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomActionGroup, @NonNull LinearLayout historyDelete,
      @NonNull CheckBox historyDeleteText, @NonNull RecyclerView historyList,
      @NonNull StatusLayout historyStatus, @NonNull CheckBox selectAll,
      @NonNull LinearLayout selectAllGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomActionGroup = bottomActionGroup;
    this.historyDelete = historyDelete;
    this.historyDeleteText = historyDeleteText;
    this.historyList = historyList;
    this.historyStatus = historyStatus;
    this.selectAll = selectAll;
    this.selectAllGroup = selectAllGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root; attached, it would return parent,
    // and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.history_frag, parent, false);
    // Calling with attachToParent true and a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryBinding2 bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // The search order decides the report. For example, if history_list and toolbar are both
    // absent, the search stops at history_list, the fourth lookup, and toolbar is never searched.
    missingId: {
      // findChildViewById returns a generic type, so the assignment casts the found view. A view
      // of another class under this id throws ClassCastException here rather than being reported
      // as missing.
      id = R.id.bottom_action_group;
      ConstraintLayout bottomActionGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionGroup == null) {
        break missingId;
      }

      id = R.id.history_delete;
      LinearLayout historyDelete = ViewBindings.findChildViewById(rootView, id);
      if (historyDelete == null) {
        break missingId;
      }

      id = R.id.history_delete_text;
      CheckBox historyDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (historyDeleteText == null) {
        break missingId;
      }

      id = R.id.history_list;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.history_status;
      StatusLayout historyStatus = ViewBindings.findChildViewById(rootView, id);
      if (historyStatus == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      LinearLayout selectAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new HistoryBinding2((CoordinatorLayout) rootView, bottomActionGroup, historyDelete,
          historyDeleteText, historyList, historyStatus, selectAll, selectAllGroup, toolbar);
    }
    // The message carries the full resource name, package:id/entry, of the id held when the search
    // stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
