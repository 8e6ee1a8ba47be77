/*
 * Wraps the reader_guide_layout hierarchy: inflate creates it and hands the root to bind. bind
 * requires four children (three ImageViews and one TextView) and fails on the first one that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout reader_guide_layout. Every field is non-null once bind returns.
 */
public final class ReaderGuideLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView handView;

  @NonNull
  public final ImageView pulseView;

  @NonNull
  public final ImageView slideView;

  @NonNull
  public final TextView tipText;

  public ReaderGuideLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView handView,
      @NonNull ImageView pulseView, @NonNull ImageView slideView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.handView = handView;
    this.pulseView = pulseView;
    this.slideView = slideView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the returned view is the layout
    // root and not the parent. Passing parent still gives the root LayoutParams built from its
    // layout attributes.
    View root = inflater.inflate(R.layout.reader_guide_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly; the root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderGuideLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.hand_view;
      ImageView handView = ViewBindings.findChildViewById(rootView, id);
      if (handView == null) {
        break missingId;
      }

      id = R.id.pulse_view;
      ImageView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.slide_view;
      ImageView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new ReaderGuideLayoutBinding((FrameLayout) rootView, handView, pulseView, slideView,
          tipText);
    }
    // id holds the first missing view, checked in the order hand_view, pulse_view, slide_view,
    // tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
