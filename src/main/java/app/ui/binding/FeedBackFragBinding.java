/*
 * Holds the views of the feedback form screen. Its FrameLayout root contains a toolbar, a type
 * title, label and image RecyclerViews, the text input with its character counter, an image
 * counter and the submit view. Callers either inflate the layout through inflate or pass an
 * existing root to bind. Both paths end in bind, which finds every child or throws naming the
 * first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.moonovel.app.R;

/**
 * Views of layout feed_back_frag. Every field is non-null once bind returns.
 */
public final class FeedBackFragBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView imageCount;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final RecyclerView labelList;

  @NonNull
  public final RecyclerView imgList;

  /**
   * Typed as plain View, so any view class may carry the submit_button id in the layout.
   */
  @NonNull
  public final View submitButton;

  @NonNull
  public final EditText feedBackEditInput;

  @NonNull
  public final TextView textCount;

  public FeedBackFragBinding(@NonNull FrameLayout rootView, @NonNull TextView imageCount,
      @NonNull Toolbar toolbar, @NonNull TextView typeTitle, @NonNull RecyclerView labelList,
      @NonNull RecyclerView imgList, @NonNull View submitButton,
      @NonNull EditText feedBackEditInput, @NonNull TextView textCount) {
    this.rootView = rootView;
    this.imageCount = imageCount;
    this.toolbar = toolbar;
    this.typeTitle = typeTitle;
    this.labelList = labelList;
    this.imgList = imgList;
    this.submitButton = submitButton;
    this.feedBackEditInput = feedBackEditInput;
    this.textCount = textCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBackFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from it without
    // adding the root yet; a null parent is accepted, and the root then gets no layout params from
    // a parent.
    View root = inflater.inflate(R.layout.feed_back_frag, parent, false);
    // When true, parent must not be null; the root joins parent before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackFragBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup so that, on a break, it still holds the id that failed.
    // With image_count and toolbar present but type_title absent, the exception names type_title
    // and the five later ids are not searched.
    missingId: {
      id = R.id.image_count;
      TextView imageCount = ViewBindings.findChildViewById(rootView, id);
      if (imageCount == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.type_title;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.label_list;
      RecyclerView labelList = ViewBindings.findChildViewById(rootView, id);
      if (labelList == null) {
        break missingId;
      }

      id = R.id.img_list;
      RecyclerView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      id = R.id.submit_button;
      View submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.feed_back_edit_input;
      EditText feedBackEditInput = ViewBindings.findChildViewById(rootView, id);
      if (feedBackEditInput == null) {
        break missingId;
      }

      id = R.id.text_count;
      TextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      return new FeedBackFragBinding((FrameLayout) rootView, imageCount, toolbar, typeTitle,
          labelList, imgList, submitButton, feedBackEditInput, textCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
