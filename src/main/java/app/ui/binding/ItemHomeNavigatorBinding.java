/*
 * Binds a LinearLayout root holding one ImageView and one TextView, each found by id. inflate
 * creates the layout and delegates to bind. bind checks the two ids in order and throws with the
 * resource name of the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Binding for one entry of the home navigation row: an icon above its name.
 */
public final class ItemHomeNavigatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView navigatorIcon;

  @NonNull
  public final TextView navigatorName;

  public ItemHomeNavigatorBinding(@NonNull LinearLayout rootView, @NonNull ImageView navigatorIcon,
      @NonNull TextView navigatorName) {
    this.rootView = rootView;
    this.navigatorIcon = navigatorIcon;
    this.navigatorName = navigatorName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeNavigatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-specific layout
    // parameters. The manual addView that follows needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_home_navigator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeNavigatorBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.navigator_icon;
      // With the explicit casts, a view of another class under this id fails with
      // ClassCastException here, before the null check.
      ImageView navigatorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (navigatorIcon == null) {
        break missingId;
      }

      id = R.id.navigator_name;
      TextView navigatorName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (navigatorName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both children exist, so a wrong root type is
      // reported after any missing child.
      return new ItemHomeNavigatorBinding((LinearLayout) rootView, navigatorIcon, navigatorName);
    }
    // With navigator_icon present and navigator_name absent, id is R.id.navigator_name.
    // getResourceName turns it into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
