package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout reader_page_holder. Every field is non-null once bind returns.
 */
public final class ReaderPageHolder implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View topPanel;

  public ReaderPageHolder(@NonNull FrameLayout rootView, @NonNull View topPanel) {
    this.rootView = rootView;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderPageHolder bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.topPanel;
      View topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      return new ReaderPageHolder((FrameLayout) rootView, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
