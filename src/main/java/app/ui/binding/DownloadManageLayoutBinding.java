/*
 * Binds the toolbar, status wrapper, list and edit-mode controls of an already inflated management
 * screen. There is no inflate method, so callers inflate the FrameLayout root themselves and pass
 * it to bind. bind resolves eight children in a fixed order and throws NullPointerException naming
 * the first missing id. The constructor just stores the views bind found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout download_manage_layout. Every field is non-null once bind returns.
 */
public final class DownloadManageLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Plain View, as are selectAllGroup and taskDelete. Callers must cast to use anything beyond
   * View methods.
   */
  @NonNull
  public final View editLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final RecyclerView downloadList;

  /**
   * Typed as a CheckBox, like selectAll. A view under delete_count of another class throws
   * ClassCastException during bind.
   */
  @NonNull
  public final CheckBox deleteCount;

  @NonNull
  public final CheckBox selectAll;

  @NonNull
  public final View selectAllGroup;

  @NonNull
  public final View taskDelete;

  public DownloadManageLayoutBinding(@NonNull FrameLayout rootView, @NonNull View editLayout,
      @NonNull Toolbar toolbar, @NonNull StatusLayout statusLayout,
      @NonNull RecyclerView downloadList, @NonNull CheckBox deleteCount,
      @NonNull CheckBox selectAll, @NonNull View selectAllGroup, @NonNull View taskDelete) {
    this.rootView = rootView;
    this.editLayout = editLayout;
    this.toolbar = toolbar;
    this.statusLayout = statusLayout;
    this.downloadList = downloadList;
    this.deleteCount = deleteCount;
    this.selectAll = selectAll;
    this.selectAllGroup = selectAllGroup;
    this.taskDelete = taskDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadManageLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // edit_layout is checked first and task_delete last. The first gap in this sequence is the
      // only one reported.
      id = R.id.edit_layout;
      View editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Resolved as the appcompat Toolbar. A framework Toolbar or any other class under this id
      // fails the cast in the lookup.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.delete_count;
      CheckBox deleteCount = ViewBindings.findChildViewById(rootView, id);
      if (deleteCount == null) {
        break missingId;
      }

      id = R.id.select_all;
      CheckBox selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.select_all_group;
      View selectAllGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectAllGroup == null) {
        break missingId;
      }

      id = R.id.task_delete;
      View taskDelete = ViewBindings.findChildViewById(rootView, id);
      if (taskDelete == null) {
        break missingId;
      }

      // All eight lookups returned views. The root cast requires a FrameLayout.
      return new DownloadManageLayoutBinding((FrameLayout) rootView, editLayout, toolbar,
          statusLayout, downloadList, deleteCount, selectAll, selectAllGroup, taskDelete);
    }
    // Example: if select_all and task_delete are both absent, the loop stops at select_all with id
    // set to R.id.select_all. task_delete is never checked, so only select_all is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
