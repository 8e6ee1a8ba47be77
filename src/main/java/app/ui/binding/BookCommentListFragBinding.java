/*
 * Binds the book_comment_list_frag layout: a CoordinatorLayout root holding an app bar with a
 * collapsing toolbar and header, a refreshable comment list, a status layout, and the score, sort
 * and add-comment views. inflate builds the tree and passes its root to bind, which looks up
 * sixteen children by id in a fixed order. bind creates the binding only when each one is found.
 * The first id that comes back null ends the lookups and is named in a NullPointerException, so a
 * layout change that drops or renames any of these ids fails at bind time rather than later when a
 * field is used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.ScrollChildSwipeRefreshLayout;
import app.framework.common.widgets.StatusLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.moonovel.app.R;

/**
 * Views of layout book_comment_list_frag. Every field is non-null once bind returns.
 */
public final class BookCommentListFragBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to CoordinatorLayout, so a root of any other
   * class throws ClassCastException there.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView addComment;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Declared here among the header views, but passed last to the constructor and looked up last in
   * bind.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final ScrollChildSwipeRefreshLayout commentListRefresh;

  @NonNull
  public final TextView commentTotal;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final ImageView sortArrow;

  @NonNull
  public final LinearLayout sortRightLl;

  @NonNull
  public final TextView sortText;

  /**
   * The app's own StatusLayout widget, bound under id status_layout like any other child.
   */
  @NonNull
  public final StatusLayout statusLayout;

  /**
   * An androidx appcompat Toolbar, not the platform android.widget.Toolbar, so the view under id
   * toolbar must be that class.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvScore;

  /**
   * Parameter order differs from field order: headerLayout comes last, after tvScore, so direct
   * callers must pass it there.
   */
  public BookCommentListFragBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addComment, @NonNull AppBarLayout appBar, @NonNull ImageView bookCover,
      @NonNull TextView bookName, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RecyclerView commentList, @NonNull ScrollChildSwipeRefreshLayout commentListRefresh,
      @NonNull TextView commentTotal, @NonNull TextView scoreLabel, @NonNull ImageView sortArrow,
      @NonNull LinearLayout sortRightLl, @NonNull TextView sortText,
      @NonNull StatusLayout statusLayout, @NonNull Toolbar toolbar, @NonNull TextView tvScore,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.addComment = addComment;
    this.appBar = appBar;
    this.bookCover = bookCover;
    this.bookName = bookName;
    this.collapsingToolbar = collapsingToolbar;
    this.commentList = commentList;
    this.commentListRefresh = commentListRefresh;
    this.commentTotal = commentTotal;
    this.scoreLabel = scoreLabel;
    this.sortArrow = sortArrow;
    this.sortRightLl = sortRightLl;
    this.sortText = sortText;
    this.statusLayout = statusLayout;
    this.toolbar = toolbar;
    this.tvScore = tvScore;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCommentListFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so parent only supplies layout params; the optional addView below
    // then attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.book_comment_list_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookCommentListFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.add_comment;
      TextView addComment = ViewBindings.findChildViewById(rootView, id);
      if (addComment == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_name;
      TextView bookName = ViewBindings.findChildViewById(rootView, id);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.comment_list;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.comment_list_refresh;
      // The generic lookup is cast to the declared type on assignment, so a view of another class
      // under comment_list_refresh fails here with ClassCastException, not with the missing-view
      // error.
      ScrollChildSwipeRefreshLayout commentListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (commentListRefresh == null) {
        break missingId;
      }

      id = R.id.comment_total;
      TextView commentTotal = ViewBindings.findChildViewById(rootView, id);
      if (commentTotal == null) {
        break missingId;
      }

      id = R.id.score_label;
      TextView scoreLabel = ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.sort_arrow;
      ImageView sortArrow = ViewBindings.findChildViewById(rootView, id);
      if (sortArrow == null) {
        break missingId;
      }

      id = R.id.sort_right_ll;
      LinearLayout sortRightLl = ViewBindings.findChildViewById(rootView, id);
      if (sortRightLl == null) {
        break missingId;
      }

      id = R.id.sort_text;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      // Checked last, after every other id, so an absent header_layout is only reported when the
      // fifteen earlier lookups all succeeded.
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      return new BookCommentListFragBinding((CoordinatorLayout) rootView, addComment, appBar,
          bookCover, bookName, collapsingToolbar, commentList, commentListRefresh, commentTotal,
          scoreLabel, sortArrow, sortRightLl, sortText, statusLayout, toolbar, tvScore, headerLayout);
    }
    // Reached only via a break; getResourceName turns the failing id into its entry name, for
    // example the name of sort_text when that view is absent and the first eleven lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
