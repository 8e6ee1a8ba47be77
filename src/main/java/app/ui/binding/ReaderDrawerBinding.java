/*
 * Binds the inflated reader screen layout, whose root is a CustomDrawerLayout, to typed references
 * for its toolbar, catalog, bookmark, setting, ad and page views. bind fetches each required child
 * by id in a fixed order through ViewBindings.findChildViewById, casting it to its expected class.
 * It breaks out of the labeled block at the first null, so the shared tail can report that id in a
 * NullPointerException. After all lookups pass, it hands the views, plus the root twice, to the
 * constructor, which stores them in final fields that callers read directly. getRoot returns the
 * drawer root.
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
import com.welvano.app.view.ReaderView;

import group.deny.app.reader.InsetsHeaderLayout;

public final class ReaderDrawerBinding implements ViewBinding {
  /**
   * Same object as drawer: both come from the single rootView passed to bind.
   */
  public final CustomDrawerLayout rootView;

  public final LinearLayoutCompat adContainer;

  public final TextView adContainerClose;

  public final View adContainerMark;

  public final FrameLayout adContainerParent;

  public final LinearLayout bookMarkView;

  public final StatusLayout bookmarkStatusLayout;

  public final RecyclerView bookmarksList;

  public final TextView chaptersTotalDes;

  public final FrameLayout drawerViewContent;

  public final GuideLayout guideLayout;

  public final LimitChronometer limitTime;

  public final AppCompatTextView readerAddToLibrary;

  public final TextView readerBookName;

  public final LinearLayoutCompat readerBottomPanel;

  public final ListView readerCatalog;

  public final AppCompatTextView readerCatalogCurrentChapter;

  public final FrameLayout readerCatalogPositionPointer;

  public final AppCompatTextView readerCatalogPositionPointerBottom;

  public final AppCompatTextView readerCatalogPositionPointerTop;

  public final StatusLayout readerCatalogState;

  public final ConstraintLayout readerDownload;

  /**
   * Not looked up by id. bind casts the root itself into this field, because findChildViewById
   * searches only below the root and could not return it.
   */
  public final CustomDrawerLayout drawer;

  public final LoadingView readerLoadingIndicator;

  public final AppCompatImageView readerMenuMore;

  public final AppCompatImageView readerMenuMoreBookmark;

  public final ReaderView readerPageView;

  public final FrameLayout readerParentView;

  public final FrameLayout readerSettingBackground;

  public final FrameLayout readerSettingOutline;

  public final ReaderSettingView readerSettingView;

  public final StatusLayout readerStatus;

  public final AppCompatTextView tableContent;

  public final AppCompatTextView tableMark;

  public final Toolbar toolbar;

  public final AppBarLayout topPanel;

  /**
   * Arguments are positional and must line up with the order bind passes them. Many neighbours
   * share a type, such as the FrameLayout or AppCompatTextView parameters, so swapping two of them
   * still compiles but wires each view to the other's field.
   */
  public ReaderDrawerBinding(CustomDrawerLayout rootView,
      LinearLayoutCompat adContainer, TextView adContainerClose,
      View adContainerMark, FrameLayout adContainerParent,
      LinearLayout bookMarkView, StatusLayout bookmarkStatusLayout,
      RecyclerView bookmarksList, TextView chaptersTotalDes,
      FrameLayout drawerViewContent, GuideLayout guideLayout,
      LimitChronometer limitTime, AppCompatTextView readerAddToLibrary,
      TextView readerBookName, LinearLayoutCompat readerBottomPanel,
      ListView readerCatalog, AppCompatTextView readerCatalogCurrentChapter,
      FrameLayout readerCatalogPositionPointer,
      AppCompatTextView readerCatalogPositionPointerBottom,
      AppCompatTextView readerCatalogPositionPointerTop,
      StatusLayout readerCatalogState, ConstraintLayout readerDownload,
      CustomDrawerLayout drawer, LoadingView readerLoadingIndicator,
      AppCompatImageView readerMenuMore,
      AppCompatImageView readerMenuMoreBookmark, ReaderView readerPageView,
      FrameLayout readerParentView, FrameLayout readerSettingBackground,
      FrameLayout readerSettingOutline, ReaderSettingView readerSettingView,
      StatusLayout readerStatus, AppCompatTextView tableContent,
      AppCompatTextView tableMark, Toolbar toolbar,
      AppBarLayout topPanel) {
    // No null checks: when constructed directly, a null argument is stored and surfaces only when
    // a caller touches that field.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerClose = adContainerClose;
    this.adContainerMark = adContainerMark;
    this.adContainerParent = adContainerParent;
    this.bookMarkView = bookMarkView;
    this.bookmarkStatusLayout = bookmarkStatusLayout;
    this.bookmarksList = bookmarksList;
    this.chaptersTotalDes = chaptersTotalDes;
    this.drawerViewContent = drawerViewContent;
    this.guideLayout = guideLayout;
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
    this.drawer = drawer;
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
  }

  /**
   * Returns the drawer root, which is the same object as the drawer field.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * id lives outside the labeled block so the code after it still knows which lookup failed. Each
   * step sets id before its lookup, so a break always leaves id equal to the id of the view not
   * found.
   */
  public static ReaderDrawerBinding bind(View rootView) {
    int id;
    missingId: {
      // This lookup runs first. If rootView is not a ViewGroup, findChildViewById returns null
      // here, and the error names adContainer even though the real problem is the root.
      id = R.id.adContainer;
      LinearLayoutCompat adContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.adContainer_close;
      TextView adContainerClose = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (adContainerClose == null) {
        break missingId;
      }

      id = R.id.adContainer_mark;
      // Kept as a plain View with no cast, so any widget class carrying adContainer_mark is
      // accepted.
      View adContainerMark = ViewBindings.findChildViewById(rootView, id);
      if (adContainerMark == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      FrameLayout adContainerParent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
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

      // index_book_image must exist for bind to succeed, yet the binding keeps no field for it;
      // removing it from the layout makes bind throw.
      id = R.id.index_book_image;
      ShapeableImageView indexBookImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (indexBookImage == null) {
        break missingId;
      }

      id = R.id.limit_time;
      // Like the other app widgets here, LimitChronometer is checked only by cast. A view of
      // another class under limit_time fails with ClassCastException, not the missing-id error.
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
      // The cast requires the catalog view in the layout to be a ListView or a subclass of it.
      ListView readerCatalog = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalog == null) {
        break missingId;
      }

      id = R.id.reader_catalog_current_chapter;
      AppCompatTextView readerCatalogCurrentChapter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogCurrentChapter == null) {
        break missingId;
      }

      id = R.id.reader_catalog_panel;
      // reader_catalog_panel is likewise required only for its presence and is dropped after the
      // check.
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

      // The root is cast here, in the middle of the lookups. When every earlier view is found but
      // the root is not a CustomDrawerLayout, ClassCastException is thrown before the later ids
      // are checked, so any of them that is absent goes unreported.
      CustomDrawerLayout drawer = (CustomDrawerLayout) rootView;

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
      ReaderView readerPageView = (ReaderView) ViewBindings.findChildViewById(rootView, id);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_parent_view;
      FrameLayout readerParentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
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

      // toolbar is looked up like any other child, using the app's own R.id.toolbar, unlike
      // topPanel below.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's. findChildViewById
      // compares plain ints, so the layout's view must carry exactly that value.
      id = com.appsflyer.R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      // tv_up_to is the last check and is also required only for its presence.
      AppCompatTextView tvUpTo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      // rootView is cast to CustomDrawerLayout a second time here and passed alongside drawer,
      // which already holds the same instance.
      return new ReaderDrawerBinding((CustomDrawerLayout) rootView, adContainer, adContainerClose,
          adContainerMark, adContainerParent, bookMarkView, bookmarkStatusLayout, bookmarksList,
          chaptersTotalDes, drawerViewContent, guideLayout, limitTime, readerAddToLibrary,
          readerBookName, readerBottomPanel, readerCatalog, readerCatalogCurrentChapter,
          readerCatalogPositionPointer, readerCatalogPositionPointerBottom,
          readerCatalogPositionPointerTop, readerCatalogState, readerDownload, drawer,
          readerLoadingIndicator, readerMenuMore, readerMenuMoreBookmark, readerPageView,
          readerParentView, readerSettingBackground, readerSettingOutline, readerSettingView,
          readerStatus, tableContent, tableMark, toolbar, topPanel);
    }
    // For a missing reader_page_view, the message reads "Missing required view with ID: " followed
    // by the package name, :id/ and reader_page_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
