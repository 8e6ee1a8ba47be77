/*
 * Binds the web page screen built around a WebView, with its title image, toolbar, progress bar,
 * header, status layout and swipe-to-refresh container, all below a FrameLayout root. There is no
 * inflate here, so the caller inflates the layout and passes its root to bind. bind finds the
 * seven children in turn and builds the holder only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.framework.common.widgets.StatusLayout;

import com.moonovel.app.R;

/**
 * Views of layout external_web_frag. Every field is non-null once bind returns.
 */
public final class FragmentExternalWebBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ImageView titleBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Kept as plain View, so no particular widget class is required for the header id.
   */
  @NonNull
  public final View header;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentExternalWebBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ImageView titleBar, @NonNull Toolbar toolbar, @NonNull ProgressBar progressBar,
      @NonNull View header, @NonNull StatusLayout statusLayout,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.webView = webView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.header = header;
    this.statusLayout = statusLayout;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExternalWebBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // A break at the first null lookup leaves this block and skips the constructor call, so
    // control reaches the throw only with id set to the view that failed.
    missingId: {
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ImageView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.status_layout;
      StatusLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root cast comes last, after all seven lookups; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new FragmentExternalWebBinding((FrameLayout) rootView, webView, titleBar, toolbar,
          progressBar, header, statusLayout, swipeRefresh);
    }
    // The resource name, not the raw integer, goes into the message so the failing layout id is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
