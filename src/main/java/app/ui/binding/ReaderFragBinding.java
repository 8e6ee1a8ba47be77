/*
 * Holds typed references to the reader screen's views, filled by one static bind call on a root
 * that is already inflated and must be a FrameLayout. bind looks up 28 children by id in a fixed
 * order and passes them straight to the constructor, so a binding is built only when every lookup
 * has succeeded. When a lookup returns null, control leaves the labelled block with that id still
 * set, and the id is turned into its resource name for the thrown exception. The catalog list is
 * exposed twice, under readerCatalogList and readerCatalog, and both point at the same ListView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.ui.reader.ReaderSettingView;
import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

import group.deny.app.reader.BookPageView2;

/**
 * Views of layout reader_frag. Every field is non-null once bind returns.
 */
public final class ReaderFragBinding implements ViewBinding {
  /**
   * The root exactly as bind received it, cast to FrameLayout; getRoot hands back this same
   * object.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DrawerLayout readerDrawer;

  @NonNull
  public final View readerBackground;

  @NonNull
  public final BookPageView2 readerPageView;

  @NonNull
  public final StatusLayout readerStatus;

  @NonNull
  public final View readerLoading;

  @NonNull
  public final View readerTopBar;

  @NonNull
  public final Toolbar readerToolbar;

  @NonNull
  public final View readerAddToLibrary;

  @NonNull
  public final View readerDownload;

  @NonNull
  public final View readerMenuMoreBookmark;

  @NonNull
  public final View readerMenuMore;

  @NonNull
  public final View readerBottomBar;

  @NonNull
  public final View readerChapterComment;

  @NonNull
  public final TextView tvUpTo;

  @NonNull
  public final ReaderSettingView readerSetting;

  @NonNull
  public final View readerOutline;

  @NonNull
  public final View adContainerParent;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final View tableContent;

  @NonNull
  public final View tableMark;

  @NonNull
  public final View readerDrawerClose;

  @NonNull
  public final StatusLayout readerCatalogStatus;

  /**
   * Filled from the reader_catalog_list lookup, and the constructor copies this one parameter into
   * readerCatalog as well.
   */
  @NonNull
  public final ListView readerCatalogList;

  /** The catalog list under the name the merged click classes use. */
  @NonNull
  public final ListView readerCatalog;

  @NonNull
  public final View readerCatalogLocate;

  @NonNull
  public final View readerCatalogTop;

  @NonNull
  public final View readerCatalogBottom;

  @NonNull
  public final StatusLayout readerBookmarkStatus;

  @NonNull
  public final RecyclerView readerBookmarkList;

  public ReaderFragBinding(@NonNull FrameLayout rootView, @NonNull DrawerLayout readerDrawer,
      @NonNull View readerBackground, @NonNull BookPageView2 readerPageView,
      @NonNull StatusLayout readerStatus, @NonNull View readerLoading, @NonNull View readerTopBar,
      @NonNull Toolbar readerToolbar, @NonNull View readerAddToLibrary,
      @NonNull View readerDownload, @NonNull View readerMenuMoreBookmark,
      @NonNull View readerMenuMore, @NonNull View readerBottomBar,
      @NonNull View readerChapterComment, @NonNull TextView tvUpTo,
      @NonNull ReaderSettingView readerSetting, @NonNull View readerOutline,
      @NonNull View adContainerParent, @NonNull FrameLayout adContainer, @NonNull View tableContent,
      @NonNull View tableMark, @NonNull View readerDrawerClose,
      @NonNull StatusLayout readerCatalogStatus, @NonNull ListView readerCatalogList,
      @NonNull View readerCatalogLocate, @NonNull View readerCatalogTop,
      @NonNull View readerCatalogBottom, @NonNull StatusLayout readerBookmarkStatus,
      @NonNull RecyclerView readerBookmarkList) {
    this.rootView = rootView;
    this.readerDrawer = readerDrawer;
    this.readerBackground = readerBackground;
    this.readerPageView = readerPageView;
    this.readerStatus = readerStatus;
    this.readerLoading = readerLoading;
    this.readerTopBar = readerTopBar;
    this.readerToolbar = readerToolbar;
    this.readerAddToLibrary = readerAddToLibrary;
    this.readerDownload = readerDownload;
    this.readerMenuMoreBookmark = readerMenuMoreBookmark;
    this.readerMenuMore = readerMenuMore;
    this.readerBottomBar = readerBottomBar;
    this.readerChapterComment = readerChapterComment;
    this.tvUpTo = tvUpTo;
    this.readerSetting = readerSetting;
    this.readerOutline = readerOutline;
    this.adContainerParent = adContainerParent;
    this.adContainer = adContainer;
    this.tableContent = tableContent;
    this.tableMark = tableMark;
    this.readerDrawerClose = readerDrawerClose;
    this.readerCatalogStatus = readerCatalogStatus;
    this.readerCatalogList = readerCatalogList;
    // Aliases the catalog list instead of looking up a second view, so readerCatalog ==
    // readerCatalogList always holds, and an adapter or listener set through one name is seen
    // through the other.
    this.readerCatalog = readerCatalogList;
    this.readerCatalogLocate = readerCatalogLocate;
    this.readerCatalogTop = readerCatalogTop;
    this.readerCatalogBottom = readerCatalogBottom;
    this.readerBookmarkStatus = readerBookmarkStatus;
    this.readerBookmarkList = readerBookmarkList;
  }

  /**
   * Returns the FrameLayout root typed as View, as the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate method, so the caller must inflate reader_frag first and pass its
   * root here. rootView must be a FrameLayout; otherwise the cast in the return statement throws
   * ClassCastException, and that only happens after all lookups have passed.
   */
  @NonNull
  public static ReaderFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // Lookups run in the order written and stop at the first null, so when several views are
    // missing only the first one in this order is reported. For example, with both reader_toolbar
    // and reader_download absent, the message names reader_toolbar.
    missingId: {
      id = R.id.reader_drawer;
      // findChildViewById searches the descendants of rootView but not rootView itself. The result
      // is cast to the declared type through generic inference, so a view with this id but of
      // another class fails here with ClassCastException, not with the missing-view error.
      DrawerLayout readerDrawer = ViewBindings.findChildViewById(rootView, id);
      if (readerDrawer == null) {
        break missingId;
      }

      id = R.id.reader_background;
      View readerBackground = ViewBindings.findChildViewById(rootView, id);
      if (readerBackground == null) {
        break missingId;
      }

      id = R.id.reader_page_view;
      BookPageView2 readerPageView = ViewBindings.findChildViewById(rootView, id);
      if (readerPageView == null) {
        break missingId;
      }

      id = R.id.reader_status;
      StatusLayout readerStatus = ViewBindings.findChildViewById(rootView, id);
      if (readerStatus == null) {
        break missingId;
      }

      id = R.id.reader_loading;
      View readerLoading = ViewBindings.findChildViewById(rootView, id);
      if (readerLoading == null) {
        break missingId;
      }

      id = R.id.reader_top_bar;
      View readerTopBar = ViewBindings.findChildViewById(rootView, id);
      if (readerTopBar == null) {
        break missingId;
      }

      id = R.id.reader_toolbar;
      Toolbar readerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (readerToolbar == null) {
        break missingId;
      }

      id = R.id.reader_add_to_library;
      View readerAddToLibrary = ViewBindings.findChildViewById(rootView, id);
      if (readerAddToLibrary == null) {
        break missingId;
      }

      id = R.id.reader_download;
      View readerDownload = ViewBindings.findChildViewById(rootView, id);
      if (readerDownload == null) {
        break missingId;
      }

      id = R.id.reader_menu_more_bookmark;
      View readerMenuMoreBookmark = ViewBindings.findChildViewById(rootView, id);
      if (readerMenuMoreBookmark == null) {
        break missingId;
      }

      id = R.id.reader_menu_more;
      View readerMenuMore = ViewBindings.findChildViewById(rootView, id);
      if (readerMenuMore == null) {
        break missingId;
      }

      id = R.id.reader_bottom_bar;
      View readerBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (readerBottomBar == null) {
        break missingId;
      }

      id = R.id.reader_chapter_comment;
      View readerChapterComment = ViewBindings.findChildViewById(rootView, id);
      if (readerChapterComment == null) {
        break missingId;
      }

      id = R.id.tv_up_to;
      TextView tvUpTo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTo == null) {
        break missingId;
      }

      id = R.id.reader_setting;
      ReaderSettingView readerSetting = ViewBindings.findChildViewById(rootView, id);
      if (readerSetting == null) {
        break missingId;
      }

      id = R.id.reader_outline;
      View readerOutline = ViewBindings.findChildViewById(rootView, id);
      if (readerOutline == null) {
        break missingId;
      }

      id = R.id.adContainer_parent;
      View adContainerParent = ViewBindings.findChildViewById(rootView, id);
      if (adContainerParent == null) {
        break missingId;
      }

      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.table_content;
      View tableContent = ViewBindings.findChildViewById(rootView, id);
      if (tableContent == null) {
        break missingId;
      }

      id = R.id.table_mark;
      View tableMark = ViewBindings.findChildViewById(rootView, id);
      if (tableMark == null) {
        break missingId;
      }

      id = R.id.reader_drawer_close;
      View readerDrawerClose = ViewBindings.findChildViewById(rootView, id);
      if (readerDrawerClose == null) {
        break missingId;
      }

      id = R.id.reader_catalog_status;
      StatusLayout readerCatalogStatus = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogStatus == null) {
        break missingId;
      }

      // The single ListView found here later fills both catalog fields.
      id = R.id.reader_catalog_list;
      ListView readerCatalogList = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogList == null) {
        break missingId;
      }

      id = R.id.reader_catalog_locate;
      View readerCatalogLocate = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogLocate == null) {
        break missingId;
      }

      id = R.id.reader_catalog_top;
      View readerCatalogTop = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogTop == null) {
        break missingId;
      }

      id = R.id.reader_catalog_bottom;
      View readerCatalogBottom = ViewBindings.findChildViewById(rootView, id);
      if (readerCatalogBottom == null) {
        break missingId;
      }

      id = R.id.reader_bookmark_status;
      StatusLayout readerBookmarkStatus = ViewBindings.findChildViewById(rootView, id);
      if (readerBookmarkStatus == null) {
        break missingId;
      }

      id = R.id.reader_bookmark_list;
      RecyclerView readerBookmarkList = ViewBindings.findChildViewById(rootView, id);
      if (readerBookmarkList == null) {
        break missingId;
      }

      // Reached only when all 28 lookups returned non-null; the root cast is the last step that
      // can fail.
      return new ReaderFragBinding((FrameLayout) rootView, readerDrawer, readerBackground,
          readerPageView, readerStatus, readerLoading, readerTopBar, readerToolbar,
          readerAddToLibrary, readerDownload, readerMenuMoreBookmark, readerMenuMore,
          readerBottomBar, readerChapterComment, tvUpTo, readerSetting, readerOutline,
          adContainerParent, adContainer, tableContent, tableMark, readerDrawerClose,
          readerCatalogStatus, readerCatalogList, readerCatalogLocate, readerCatalogTop,
          readerCatalogBottom, readerBookmarkStatus, readerBookmarkList);
    }
    // Reached only through a break, with id still holding the value of the failed lookup.
    // getResourceName returns the package:type/entry form, so a missing reader_page_view gives a
    // message ending in :id/reader_page_view. If the id is unknown to these resources, it throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
