package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

public final class BookDetailCopyrightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView copyrightMore;

  @NonNull
  public final TextView copyrightReport;

  private BookDetailCopyrightBinding(@NonNull LinearLayout rootView, @NonNull TextView copyrightText, @NonNull TextView copyrightMore, @NonNull TextView copyrightReport) {
    this.rootView = rootView;
    this.copyrightText = copyrightText;
    this.copyrightMore = copyrightMore;
    this.copyrightReport = copyrightReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookDetailCopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookDetailCopyrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps root pointing at the
    // inflated layout rather than at parent. This holds whether or not the view is attached.
    View root = inflater.inflate(R.layout.book_detail_item_copyright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookDetailCopyrightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.copyright_text;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.copyright_more;
      TextView copyrightMore = ViewBindings.findChildViewById(rootView, id);
      if (copyrightMore == null) {
        break missingId;
      }

      id = R.id.copyright_report;
      TextView copyrightReport = ViewBindings.findChildViewById(rootView, id);
      if (copyrightReport == null) {
        break missingId;
      }

      return new BookDetailCopyrightBinding((LinearLayout) rootView, copyrightText, copyrightMore, copyrightReport);
    }
    // getResourceName yields the full package:type/entry name, which the exception message
    // reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
