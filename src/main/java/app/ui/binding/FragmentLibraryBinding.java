/*
 * Holds the library screen's views. A CoordinatorLayout root contains the shelf list, select-all
 * and delete controls, a status layout, a toolbar, and a folder panel with its own RecyclerView,
 * name field, name label and close and top images. inflate inflates the fragment_library layout
 * and passes the root to bind, and bind can also wrap a tree inflated elsewhere. bind resolves
 * fifteen children one after another and creates the holder only once all are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * Views of layout fragment_library. Every field is non-null once bind returns.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bgFolderView;

  @NonNull
  public final FrameLayout bottomRecentCollectView;

  @NonNull
  public final EditText etFolderName;

  @NonNull
  public final ImageView folderClose;

  @NonNull
  public final RecyclerView folderRv;

  @NonNull
  public final ImageView folderTop;

  @NonNull
  public final ConstraintLayout selectGroup;

  @NonNull
  public final LinearLayout shelfDelete;

  @NonNull
  public final TextView shelfDeleteText;

  @NonNull
  public final RecyclerView shelfList;

  @NonNull
  public final LinearLayout shelfSelectAll;

  @NonNull
  public final CheckBox shelfSelectAllCheck;

  @NonNull
  public final StatusLayout stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFolderName;

  /**
   * Public, so a holder can also be built directly from views obtained elsewhere; nothing here
   * checks them, and only instances made by bind have had each id verified.
   */
  public FragmentLibraryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bgFolderView, @NonNull FrameLayout bottomRecentCollectView,
      @NonNull EditText etFolderName, @NonNull ImageView folderClose,
      @NonNull RecyclerView folderRv, @NonNull ImageView folderTop,
      @NonNull ConstraintLayout selectGroup, @NonNull LinearLayout shelfDelete,
      @NonNull TextView shelfDeleteText, @NonNull RecyclerView shelfList,
      @NonNull LinearLayout shelfSelectAll, @NonNull CheckBox shelfSelectAllCheck,
      @NonNull StatusLayout stateLayout, @NonNull Toolbar toolbar, @NonNull TextView tvFolderName) {
    this.rootView = rootView;
    this.bgFolderView = bgFolderView;
    this.bottomRecentCollectView = bottomRecentCollectView;
    this.etFolderName = etFolderName;
    this.folderClose = folderClose;
    this.folderRv = folderRv;
    this.folderTop = folderTop;
    this.selectGroup = selectGroup;
    this.shelfDelete = shelfDelete;
    this.shelfDeleteText = shelfDeleteText;
    this.shelfList = shelfList;
    this.shelfSelectAll = shelfSelectAll;
    this.shelfSelectAllCheck = shelfSelectAllCheck;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvFolderName = tvFolderName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so the inflater uses parent only to create layout params for
    // the root; adding the view is left to the next step.
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which needs parent to be non-null.
      parent.addView(root);
    }
    // bind throws if any of the fifteen ids is missing, so a layout edit that drops one fails at
    // inflate time rather than when the field is first used.
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Ids are tried in the alphabetical order of their field names, from bg_folder_view first to
    // tv_folder_name last, and id is reassigned before every lookup so a break leaves the failing
    // one in place. If only shelf_list is missing, the nine ids before it are found, the break
    // fires there, and the five after it are skipped.
    missingId: {
      id = R.id.bg_folder_view;
      FrameLayout bgFolderView = ViewBindings.findChildViewById(rootView, id);
      if (bgFolderView == null) {
        break missingId;
      }

      id = R.id.bottom_recent_collect_view;
      FrameLayout bottomRecentCollectView = ViewBindings.findChildViewById(rootView, id);
      if (bottomRecentCollectView == null) {
        break missingId;
      }

      id = R.id.et_folder_name;
      EditText etFolderName = ViewBindings.findChildViewById(rootView, id);
      if (etFolderName == null) {
        break missingId;
      }

      id = R.id.folder_close;
      ImageView folderClose = ViewBindings.findChildViewById(rootView, id);
      if (folderClose == null) {
        break missingId;
      }

      id = R.id.folder_rv;
      RecyclerView folderRv = ViewBindings.findChildViewById(rootView, id);
      if (folderRv == null) {
        break missingId;
      }

      id = R.id.folder_top;
      ImageView folderTop = ViewBindings.findChildViewById(rootView, id);
      if (folderTop == null) {
        break missingId;
      }

      id = R.id.select_group;
      ConstraintLayout selectGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectGroup == null) {
        break missingId;
      }

      id = R.id.shelf_delete;
      LinearLayout shelfDelete = ViewBindings.findChildViewById(rootView, id);
      if (shelfDelete == null) {
        break missingId;
      }

      id = R.id.shelf_delete_text;
      TextView shelfDeleteText = ViewBindings.findChildViewById(rootView, id);
      if (shelfDeleteText == null) {
        break missingId;
      }

      id = R.id.shelf_list;
      RecyclerView shelfList = ViewBindings.findChildViewById(rootView, id);
      if (shelfList == null) {
        break missingId;
      }

      id = R.id.shelf_select_all;
      LinearLayout shelfSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (shelfSelectAll == null) {
        break missingId;
      }

      id = R.id.shelf_select_all_check;
      CheckBox shelfSelectAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (shelfSelectAllCheck == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StatusLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      TextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      // The CoordinatorLayout cast happens only after all lookups succeed, so a wrong root type
      // shows up as ClassCastException, not as a missing view.
      return new FragmentLibraryBinding((CoordinatorLayout) rootView, bgFolderView,
          bottomRecentCollectView, etFolderName, folderClose, folderRv, folderTop, selectGroup,
          shelfDelete, shelfDeleteText, shelfList, shelfSelectAll, shelfSelectAllCheck, stateLayout,
          toolbar, tvFolderName);
    }
    // Reached only through a break; the resource name makes the message show the layout id, such
    // as one ending in shelf_list, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
