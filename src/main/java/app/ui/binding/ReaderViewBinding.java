/*
 * Holds typed references to the reader screen's views, whose root is a CustomDrawerLayout. The
 * class has no inflate, so callers inflate the tree elsewhere and pass its root to bind. bind
 * walks a fixed list of ids, reads the root itself as the drawer, and stops at the first child not
 * found. On success it builds the instance through the constructor. Some looked-up views, such as
 * the catalog panel, are required but kept in no field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader.GuideLayout;
import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.ui.reader.mark.CustomDrawerLayout;
import app.framework.common.widgets.LimitChronometer;
import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.moonovel.app.R;

import group.deny.app.reader.BookPageView2;
import group.deny.app.reader.InsetsHeaderLayout;

/**
 * The fields are final and tied to one inflated tree, so the binding must be rebuilt whenever the
 * tree is.
 */
public final class ReaderViewBinding implements ViewBinding {
  /**
   * This is the same object as drawerLayout, because bind passes the root for both, so the two
   * fields never differ.
   */
  public final CustomDrawerLayout rootView;

  public final FrameLayout adContainer;

  public final LinearLayoutCompat adContainerParent;

  public final LinearLayout bookMarkView;

  /**
   * This is one of three StatusLayout fields, together with readerCatalogState and readerStatus.
   * Each comes from its own id, so each refers to a separate view.
   */
  public final StatusLayout bookmarkStatusLayout;

  public final RecyclerView bookmarksList;

  public final TextView chaptersTotalDes;

  public final FrameLayout drawerViewContent;

  public final GuideLayout guideLayout;

  public final ShapeableImageView indexBookImage;

  public final LimitChronometer limitTime;

  public final AppCompatTextView readerAddToLibrary;

  public final TextView readerBookName;

  public final LinearLayoutCompat readerBottomPanel;

  /**
   * This is a ListView and needs an android.widget adapter, while bookmarksList is a RecyclerView
   * and needs a RecyclerView adapter.
   */
  public final ListView readerCatalog;

  public final AppCompatTextView readerCatalogCurrentChapter;

  public final FrameLayout readerCatalogPositionPointer;

  public final AppCompatTextView readerCatalogPositionPointerBottom;

  public final AppCompatTextView readerCatalogPositionPointerTop;

  public final StatusLayout readerCatalogState;

  public final ConstraintLayout readerDownload;

  /**
   * Comes from casting the root, not from an id lookup, so it can never be reported as a missing
   * view.
   */
  public final CustomDrawerLayout drawerLayout;

  public final LoadingView readerLoadingIndicator;

  public final AppCompatImageView readerMenuMore;

  public final AppCompatImageView readerMenuMoreBookmark;

  public final BookPageView2 readerPageView;

  public final ConstraintLayout readerParentView;

  public final FrameLayout readerSettingBackground;

  public final FrameLayout readerSettingOutline;

  public final ReaderSettingView readerSettingView;

  public final StatusLayout readerStatus;

  public final AppCompatTextView tableContent;

  public final AppCompatTextView tableMark;

  public final Toolbar toolbar;

  public final AppBarLayout topPanel;

  public final AppCompatTextView tvUpTo;

  /**
   * Many parameters share a type, such as several AppCompatTextView, FrameLayout and StatusLayout
   * arguments. Two swapped arguments of the same type still compile, so the order here and in the
   * call inside bind must change together.
   */
  public ReaderViewBinding(CustomDrawerLayout rootView,
      FrameLayout adContainer, LinearLayoutCompat adContainerParent,
      LinearLayout bookMarkView, StatusLayout bookmarkStatusLayout,
      RecyclerView bookmarksList, TextView chaptersTotalDes,
      FrameLayout drawerViewContent, GuideLayout guideLayout,
      ShapeableImageView indexBookImage, LimitChronometer limitTime,
      AppCompatTextView readerAddToLibrary, TextView readerBookName,
      LinearLayoutCompat readerBottomPanel, ListView readerCatalog,
      AppCompatTextView readerCatalogCurrentChapter,
      FrameLayout readerCatalogPositionPointer,
      AppCompatTextView readerCatalogPositionPointerBottom,
      AppCompatTextView readerCatalogPositionPointerTop,
      StatusLayout readerCatalogState, ConstraintLayout readerDownload,
      CustomDrawerLayout drawerLayout, LoadingView readerLoadingIndicator,
      AppCompatImageView readerMenuMore,
      AppCompatImageView readerMenuMoreBookmark, BookPageView2 readerPageView,
      ConstraintLayout readerParentView,
      FrameLayout readerSettingBackground, FrameLayout readerSettingOutline,
      ReaderSettingView readerSettingView, StatusLayout readerStatus,
      AppCompatTextView tableContent, AppCompatTextView tableMark,
      Toolbar toolbar, AppBarLayout topPanel,
      AppCompatTextView tvUpTo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerParent = adContainerParent;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.chaptersTotalDes = chaptersTotalDes;
    this.drawerViewContent = drawerViewContent;
    this.guideLayout = guideLayout;
    this.indexBookImage = indexBookImage;
    this.limitTime = limitTime;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerBookName = readerBookName;
    this.readerBottomPanel = readerBottomPanel;
    this.readerCatalog = readerCatalog;
    this.readerCatalogCurrentChapter = readerCatalogCurrentChapter;
    this.readerCatalogPositionPointer = readerCatalogPositionPointer;
    this.readerCatalogPositionPointerBottom = readerCatalogPositionPointerBottom;
    this.readerCatalogPositionPointerTop = readerCatalogPositionPointerTop;
    this.readerCatalogState = readerCatalogState;
    this.readerDownload = readerDownload;
    this.drawerLayout = drawerLayout;
    this.readerLoadingIndicator = readerLoadingIndicator;
    this.readerMenuMore = readerMenuMore;
    this.readerMenuMoreBookmark = readerMenuMoreBookmark;
    this.readerPageView = readerPageView;
    this.readerParentView = readerParentView;
    this.readerSettingBackground = readerSettingBackground;
    this.readerSettingOutline = readerSettingOutline;
    this.readerSettingView = readerSettingView;
    this.readerStatus = readerStatus;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.toolbar = toolbar;
    this.topPanel = topPanel;
    this.tvUpTo = tvUpTo;
  }

  @Override
  public final View getRoot() {
    // Returns the drawer layout, the same reference as drawerLayout.
    return rootView;
  }

  /**
   * Takes a tree that is already inflated. The root is cast to CustomDrawerLayout twice, once
   * partway through the lookups and again when the instance is built.
   */
  public static ReaderViewBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break from any lookup jumps past this block with id set to the id that failed, and the
    // code after the block reports it.
    missingId: {
      id = R.id.adContainer;
      FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      LinearLayoutCompat adContainerParent = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.book_mark_view;
      LinearLayout bookMarkView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookMarkView == null) {
        break missingId;
      }

      id = R.id.bookmark_status_layout;
      StatusLayout bookmarkStatusLayout = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (bookmarkStatusLayout == null) {
        break missingId;
      }

      id = R.id.bookmarks_list;
      RecyclerView bookmarksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (bookmarksList == null) {
        break missingId;
      }

      id = R.id.chapters_total_des;
      TextView chaptersTotalDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chaptersTotalDes == null) {
        break missingId;
      }

      id = R.id.drawer_view_content;
      FrameLayout drawerViewContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (drawerViewContent == null) {
        break missingId;
      }

      id = R.id.guide_layout;
      GuideLayout guideLayout = (GuideLayout) ViewBindings.findChildViewById(rootView, id);
      if (guideLayout == null) {
        break missingId;
      }

      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.limit_time;
      LimitChronometer limitTime = (LimitChronometer) ViewBindings.findChildViewById(rootView, id);
      if (limitTime == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      AppCompatTextView readerAddToLibrary = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_book_name;
      TextView readerBookName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (readerBookName == null) {
        break missingId;
      }

      id = R.id.reader_bottomPanel;
      LinearLayoutCompat readerBottomPanel = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (readerBottomPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog;
      ListView readerCatalog = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      // Must be present but is kept in no field, so a layout without it fails here even though the
      // binding never exposes it.
      id = R.id.reader_catalog_panel;
      InsetsHeaderLayout readerCatalogPanel = (InsetsHeaderLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPanel == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer;
      FrameLayout readerCatalogPositionPointer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointer == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_bottom;
      AppCompatTextView readerCatalogPositionPointerBottom = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerBottom == null) {
        break missingId;
      }

      id = R.id.reader_catalog_position_pointer_top;
      AppCompatTextView readerCatalogPositionPointerTop = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogPositionPointerTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_state;
      StatusLayout readerCatalogState = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogState == null) {
        break missingId;
      }

      id = R.id.reader_download;
      ConstraintLayout readerDownload = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerDownload == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a CustomDrawerLayout, the
      // ClassCastException is thrown here, after the earlier lookups pass and before the later
      // ones run. A wrong root therefore hides any missing view further down the list.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.reader_loading_indicator;
      LoadingView readerLoadingIndicator = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (readerLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.reader_menu_more;
      AppCompatImageView readerMenuMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (readerMenuMore == null) {
        break missingId;
      }

      id = R.id.reader_menu_more_bookmark;
      AppCompatImageView readerMenuMoreBookmark = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (readerMenuMoreBookmark == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      BookPageView2 readerPageView = (BookPageView2) ViewBindings.findChildViewById(rootView, id);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_parent_view;
      ConstraintLayout readerParentView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerParentView == null) {
        break missingId;
      }

      id = R.id.reader_setting_background;
      FrameLayout readerSettingBackground = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingBackground == null) {
        break missingId;
      }

      id = R.id.reader_setting_outline;
      FrameLayout readerSettingOutline = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingOutline == null) {
        break missingId;
      }

      id = R.id.reader_setting_view;
      ReaderSettingView readerSettingView = (ReaderSettingView) ViewBindings.findChildViewById(rootView, id);
      if (readerSettingView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = (StatusLayout) ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.table_content;
      AppCompatTextView tableContent = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      AppCompatTextView tableMark = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tableMark == null) {
        break missingId;
      }

      // The search is limited to this tree, so the same toolbar id used in other layouts does not
      // clash.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id is read from a different R class than the others. findChildViewById matches only
      // its integer value.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      AppCompatTextView tvUpTo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      // Arguments are positional. drawerLayout sits between readerDownload and
      // readerLoadingIndicator here and in the constructor, and any reordering must match on both
      // sides.
      return new ReaderViewBinding((CustomDrawerLayout) rootView, adContainer, adContainerParent,
          bookMarkView, bookmarkStatusLayout, bookmarksList, chaptersTotalDes, drawerViewContent,
          guideLayout, indexBookImage, limitTime, readerAddToLibrary, readerBookName,
          readerBottomPanel, readerCatalog, readerCatalogCurrentChapter, readerCatalogPositionPointer,
          readerCatalogPositionPointerBottom, readerCatalogPositionPointerTop, readerCatalogState,
          readerDownload, drawerLayout, readerLoadingIndicator, readerMenuMore, readerMenuMoreBookmark,
          readerPageView, readerParentView, readerSettingBackground, readerSettingOutline,
          readerSettingView, readerStatus, tableContent, tableMark, toolbar, topPanel, tvUpTo);
    }
    // The failed id is turned into its full resource name. For example, a layout without
    // reader_catalog_panel gives a message ending in id/reader_catalog_panel, although no field
    // holds that view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets any holder of a ReaderViewBinding read every field
    // without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
