/*
 * Stand-in for BaseViewHolder of BaseRecyclerViewAdapterHelper 2.x, which the registry does not
 * serve: a ViewHolder that caches the views its adapter looks up by id, with the setters the
 * app's adapters call.
 */
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
  private final SparseArray<View> views = new SparseArray<>();
  private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
  BaseQuickAdapter<?, ?> adapter;

  public BaseViewHolder(View view) {
    super(view);
  }

  @SuppressWarnings("unchecked")
  public <T extends View> T getView(@IdRes int viewId) {
    View view = views.get(viewId);
    if (view == null) {
      view = itemView.findViewById(viewId);
      views.put(viewId, view);
    }
    return (T) view;
  }

  public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
    TextView view = getView(viewId);
    view.setText(value);
    return this;
  }

  public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
    TextView view = getView(viewId);
    view.setText(strId);
    return this;
  }

  public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
    TextView view = getView(viewId);
    view.setTextColor(textColor);
    return this;
  }

  public BaseViewHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
    ImageView view = getView(viewId);
    view.setImageResource(imageResId);
    return this;
  }

  public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
    getView(viewId).setBackgroundColor(color);
    return this;
  }

  public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
    getView(viewId).setBackgroundResource(backgroundRes);
    return this;
  }

  /** Shows the view, or hides it keeping its space. */
  public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    return this;
  }

  /** Shows the view, or hides it taking no space. */
  public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
    getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    return this;
  }

  public BaseViewHolder setEnabled(@IdRes int viewId, boolean enable) {
    getView(viewId).setEnabled(enable);
    return this;
  }

  public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
    View view = getView(viewId);
    if (view instanceof Checkable) {
      ((Checkable) view).setChecked(checked);
    }
    return this;
  }

  public BaseViewHolder setProgress(@IdRes int viewId, int progress, int max) {
    ProgressBar view = getView(viewId);
    view.setMax(max);
    view.setProgress(progress);
    return this;
  }

  public BaseViewHolder setTag(@IdRes int viewId, Object tag) {
    getView(viewId).setTag(tag);
    return this;
  }

  /** Makes a click on the child view reach the adapter's OnItemChildClickListener. */
  public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
    childClickViewIds.add(viewId);
    View view = getView(viewId);
    if (view != null) {
      if (!view.isClickable()) {
        view.setClickable(true);
      }
      view.setOnClickListener(v -> {
        if (adapter == null || adapter.getOnItemChildClickListener() == null) {
          return;
        }
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
          return;
        }
        position -= adapter.getHeaderLayoutCount();
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
      });
    }
    return this;
  }

  /** The ids of the child views registered with addOnClickListener. */
  public LinkedHashSet<Integer> getChildClickViewIds() {
    return childClickViewIds;
  }
}
